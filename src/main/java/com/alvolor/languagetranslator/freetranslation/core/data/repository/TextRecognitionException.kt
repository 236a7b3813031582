/*
 * Exception for text recognition failures, carrying a message and an optional cause.
 */
package com.alvolor.languagetranslator.freetranslation.core.data.repository

class TextRecognitionException(message: String, cause: Throwable? = null) : Exception(message, cause)
