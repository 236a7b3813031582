package com.alvolor.languagetranslator.freetranslation.core.utils

import com.alvolor.languagetranslator.freetranslation.core.extension.getSpeechRecognitionIntent
import com.alvolor.languagetranslator.freetranslation.core.models.AiLanguages
import com.alvolor.languagetranslator.freetranslation.core.models.LanguageModel
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import java.util.Locale

/**
 * The translator pair starts as English to French.
 */
@JvmField
val languageFromDefault: LanguageModel = AiLanguages.inputTextLanguageDefault
@JvmField
val languageToDefault: LanguageModel = AiLanguages.targetTextLanguageDefault

fun getLanguageFromDefault(): LanguageModel = languageFromDefault
fun getLanguageToDefault(): LanguageModel = languageToDefault

/**
 * The languages the translator offers, keyed by the codes its endpoint takes.
 */
fun fetchLanguages(): List<LanguageModel> = AiLanguages.inputTextLanguages

/**
 * The languages assets/DataModel.json holds, named by its language keys.
 */
fun phraseBookLanguages(): List<LanguageModel> =
    AiLanguages.inputTextLanguages.filter { it.languageName in listOf("English", "French", "Spanish") }

/**
 * Dictation is offered where the recognizer has a voice for the language; listening uses the same
 * voices.
 */
fun getMicVisibility(supportedLangCode: String): Boolean =
    getSpeechRecognitionIntent(supportedLangCode) != null

fun String.isSpeakerVisible(): Boolean = getMicVisibility(this)

@JvmName("isSpeakerVisibleFor")
fun isSpeakerVisible(supportedLangCode: String): Boolean = supportedLangCode.isSpeakerVisible()

fun String.getLangLocale(): Locale = Locale.forLanguageTag(this)

@JvmName("getLangLocaleFor")
fun getLangLocale(supportedLangCode: String): Locale = supportedLangCode.getLangLocale()

val remoteConfig: FirebaseRemoteConfig
    get() = FirebaseRemoteConfig.getInstance()
