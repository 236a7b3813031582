package com.alvolor.languagetranslator.freetranslation.core.models

/**
 * One language: the code the translator takes ("en"), its English name ("English"), a locale tag
 * ("en-US"), a flag drawable id or -1, and the name written in that language.
 */
data class LanguageModel(
    val supportedLangCode: String,
    val languageName: String,
    val languageCode: String,
    val flag: Int,
    val languageMeaning: String
)
