package com.alvolor.languagetranslator.freetranslation.core.extension

import android.content.Intent
import android.speech.RecognizerIntent
import android.speech.tts.TextToSpeech

import java.util.Locale
import java.util.UUID

fun speakPhrase(
    phrase: String,
    tts: TextToSpeech,
    locale: Locale
) {
    // The locale is set on every call, so a shared engine keeps whichever locale was used last.
    tts.language = locale
    // QUEUE_FLUSH drops anything still queued or speaking. The random UUID gives each call its own
    // utterance ID for progress listeners.
    tts.speak(
        phrase,
        TextToSpeech.QUEUE_FLUSH,
        null,
        UUID.randomUUID().toString()
    )
}

fun getSpeechRecognitionIntent(supportedLanguageCode: String?): Intent? {
    // A null code or one missing from the table returns no intent, so callers must handle null
    // before launching recognition.
    val micLangCode = getMicLangCode(supportedLanguageCode) ?: return null

    return Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH).apply {
        // BCP-47 language tag with region, e.g. "ru-RU"
        putExtra(RecognizerIntent.EXTRA_LANGUAGE, micLangCode)
        putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM)

        putExtra(RecognizerIntent.EXTRA_LANGUAGE_PREFERENCE, micLangCode)
        putExtra(RecognizerIntent.EXTRA_SUPPORTED_LANGUAGES, micLangCode)
        putExtra(RecognizerIntent.EXTRA_ONLY_RETURN_LANGUAGE_PREFERENCE, micLangCode)
        putExtra(RecognizerIntent.EXTRA_CALLING_PACKAGE, micLangCode)

        putExtra(RecognizerIntent.EXTRA_RESULTS, micLangCode)
        // Partial results are requested so that interim text can arrive before the final result.
        putExtra(RecognizerIntent.EXTRA_PARTIAL_RESULTS, true)
    }
}

/**
 * Matching is exact and case-sensitive, so "EN" or "en-US" gives null. Each code maps to one fixed
 * region. Some keys map to a different language subtag: "tl" gives "fil-PH" and "zh" gives
 * "cmn-Hans-CN".
 */
private fun getMicLangCode(languageCode: String?): String? = when (languageCode) {
    "en" -> "en-US"       // English
    "es" -> "es-ES"       // Spanish
    "fr" -> "fr-FR"       // French
    "de" -> "de-DE"       // German
    "zh" -> "cmn-Hans-CN" // Chinese (Simplified)
    "ja" -> "ja-JP"       // Japanese
    "ru" -> "ru-RU"       // Russian
    "ar" -> "ar-SA"       // Arabic (Saudi)
    "hi" -> "hi-IN"       // Hindi
    "bn" -> "bn-BD"       // Bengali (Bangladesh)
    "pt" -> "pt-PT"       // Portuguese (Portugal)
    "id" -> "id-ID"       // Indonesian
    "ms" -> "ms-MY"       // Malay (Malaysia)
    "ur" -> "ur-PK"       // Urdu (Pakistan)
    "sw" -> "sw-TZ"       // Swahili (Tanzania)
    "tl" -> "fil-PH"      // Filipino
    "ko" -> "ko-KR"       // Korean (South Korea)
    "it" -> "it-IT"       // Italian
    "fa" -> "fa-IR"       // Persian (Iran)
    "sv" -> "sv-SE"       // Swedish (Sweden)
    "tr" -> "tr-TR"       // Turkish (Turkey)
    "pl" -> "pl-PL"       // Polish (Poland)
    "zu" -> "zu-ZA"       // Zulu (South Africa)
    "nl" -> "nl-NL"       // Dutch (Netherlands)
    "th" -> "th-TH"       // Thai (Thailand)
    "ta" -> "ta-IN"       // Tamil (India)
    "gu" -> "gu-IN"       // Gujarati (India)
    "te" -> "te-IN"       // Telugu (India)
    "vi" -> "vi-VN"       // Vietnamese (Vietnam)
    "ml" -> "ml-IN"       // Malayalam (India)
    "kn" -> "kn-IN"       // Kannada (India)
    "uk" -> "uk-UA"       // Ukrainian (Ukraine)
    "fi" -> "fi-FI"       // Finnish (Finland)
    "et" -> "et-EE"       // Estonian (Estonia)
    "hr" -> "hr-HR"       // Croatian (Croatia)
    "nb" -> "nb-NO"       // Norwegian (Bokmål, Norway)
    "sk" -> "sk-SK"       // Slovak (Slovakia)
    "he" -> "he-IL"       // Hebrew (Israel)
    "hu" -> "hu-HU"       // Hungarian (Hungary)
    "el" -> "el-GR"       // Greek (Greece)
    "cs" -> "cs-CZ"       // Czech (Czech Republic)
    "ro" -> "ro-RO"       // Romanian (Romania)
    "da" -> "da-DK"       // Danish (Denmark)
    "af" -> "af-ZA"       // Afrikaans (South Africa)
    "is" -> "is-IS"       // Icelandic (Iceland)
    "lt" -> "lt-LT"       // Lithuanian (Lithuania)
    "sr" -> "sr-RS"       // Serbian (Serbia)
    "sl" -> "sl-SI"       // Slovenian (Slovenia)
    "ca" -> "ca-ES"       // Catalan (Spain)
    "ne" -> "ne-NP"       // Nepali (Nepal)
    "mr" -> "mr-IN"       // Marathi (India)
    "az" -> "az-AZ"       // Azerbaijani (Azerbaijan)
    "eu" -> "eu-ES"       // Basque (Spain)
    "hy" -> "hy-AM"       // Armenian (Armenia)
    "ka" -> "ka-GE"       // Georgian (Georgia)
    "km" -> "km-KH"       // Khmer (Cambodia)
    "lo" -> "lo-LA"       // Lao (Laos)
    "my" -> "my-MM"       // Burmese (Myanmar)
    "am" -> "am-ET"       // Amharic (Ethiopia)
    "bg" -> "bg-BG"       // Bulgarian (Bulgaria)
    "lv" -> "lv-LV"       // Latvian (Latvia)
    "gl" -> "gl-ES"       // Galician (Spain)
    "jw" -> "jw-ID"       // Javanese (Indonesia)
    "su" -> "su-ID"       // Sundanese (Indonesia)
    "uz" -> "uz-UZ"       // Uzbek (Uzbekistan)
    else -> null
}
