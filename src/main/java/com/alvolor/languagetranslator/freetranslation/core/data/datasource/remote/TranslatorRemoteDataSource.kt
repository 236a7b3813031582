/*
 * Declares a suspending translation of a phrase between two languages, returning a Result.
 */
package com.alvolor.languagetranslator.freetranslation.core.data.datasource.remote

interface TranslatorRemoteDataSource {
    suspend fun translate(langFrom: String, langTo: String, phrase: String): Result<String>
}
