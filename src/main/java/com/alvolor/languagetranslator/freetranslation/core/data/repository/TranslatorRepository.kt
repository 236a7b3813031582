/*
 * Contract for a suspending translation of a phrase that returns a Result.
 */
package com.alvolor.languagetranslator.freetranslation.core.data.repository

interface TranslatorRepository {
    suspend fun translate(langFrom: String, langTo: String, phrase: String): Result<String>
}
