/*
 * Supplies fixed catalogues of LanguageModel values from a single object: two broad lists named
 * for input and target text, a shorter targetSpeechLanguages list, and one default entry for each
 * of those three roles. Every entry is built by a positional five-argument constructor call in one
 * fixed order: a short code, an English name, a tag usually shaped like "en-US", an R.drawable
 * reference or -1, and the name written in that language's own script. No code here searches,
 * sorts, filters or validates. Callers receive the lists exactly as written, and the object offers
 * no way to change them after it is first initialised.
 */
package com.alvolor.languagetranslator.freetranslation.core.models

import com.alvolor.languagetranslator.freetranslation.R

/**
 * As a Kotlin object it has exactly one instance, created on first access to any of its members.
 * The JVM class initialiser then builds all three lists and all three defaults together, once per
 * process and under the class-loading lock, so reads from several threads need no extra locking.
 * Each property is a val typed as List, which exposes no add or remove, so the catalogues act as
 * constants for the rest of the program. The arguments are string literals and R.drawable int
 * fields, so building them does no I/O and reads no settings.
 */
object AiLanguages {
    /**
     * Entries are ordered alphabetically by the English name in the second argument, not by code,
     * and listOf keeps that order. A new language therefore belongs at its alphabetical slot; for
     * example, "Kyrgyz" sits between "Korean" and "Lao". The first-argument codes mix two-letter
     * forms such as "en" with three-letter ones such as "cmn" and "arz", and none repeats, so a
     * search by code finds at most one entry. The third argument is not always language-region
     * shaped. "Bosnian", "Igbo" and "Kazakh" are bare words, so splitting on '-' can yield a
     * single part.
     */
    val inputTextLanguages = listOf(
        LanguageModel("af", "Afrikaans", "af-ZA", R.drawable.afrikaans, "Afrikaans"),
        LanguageModel("am", "Amharic", "am-ET", R.drawable.amharic, "አማርኛ"),
        LanguageModel("hy", "Armenian", "hy-AM", R.drawable.armenian, "հայերեն"),
        LanguageModel("as", "Assamese", "as-IN", -1, "অসমীয়া"),
        LanguageModel("eu", "Basque", "eu-ES", R.drawable.basque, "Euskal"),
        LanguageModel("be", "Belarusian", "be-BY", R.drawable.belarusian, "Беларус"),
        LanguageModel("bn", "Bengali", "bn-BD", R.drawable.bengali, "বাংলা"),
        LanguageModel("bs", "Bosnian", "Bosnian", R.drawable.bosnian, "bosanski"),
        LanguageModel("bg", "Bulgarian", "bg-BG", R.drawable.bulgarian_new, "Български"),
        LanguageModel("my", "Burmese", "my-MM", -1, "ဗမာစာ"),
        LanguageModel("yue", "Cantonese", "zh-HK", -1, "廣東話"),
        LanguageModel("ca", "Catalan", "ca-ES", R.drawable.catalan_new, "Català"),
        LanguageModel("ceb", "Cebuano", "ceb-PHL", R.drawable.cebuano_new, "Cebuano"),
        LanguageModel("ckb", "Central Kurdish", "ckb-IQ", -1, "\u06a9\u0648\u0631\u062f\u06cc\u06cc \u0646\u0627\u0648\u06d5\u0695\u0627\u0633\u062a"),
        LanguageModel("hr", "Croatian", "hr-HR", R.drawable.croatian, "Hrvatski"),
        LanguageModel("cs", "Czech", "cs-CZ", R.drawable.czech, "Čeština"),
        LanguageModel("da", "Danish", "da-DK", R.drawable.danish, "Dansk"),
        LanguageModel("nl", "Dutch", "nl-NL", R.drawable.dutch_new, "Nederlands"),
        LanguageModel("arz", "Egyptian Arabic", "ar-EG", -1, "مَصرى"),
        LanguageModel("en", "English", "en-US", R.drawable.english, "English"),
        LanguageModel("et", "Estonian", "et-EST", R.drawable.estonian_new, "Eesti"),
        LanguageModel("fi", "Finnish", "fi-FI", R.drawable.finnish, "Suomi"),
        LanguageModel("fr", "French", "fr-FR", R.drawable.french, "Français"),
        LanguageModel("gl", "Galician", "gl-ES", R.drawable.galician, "Galego"),
        LanguageModel("lg", "Ganda", "lg-UG", -1, "Luganda"),
        LanguageModel("ka", "Georgian", "ka-GE", R.drawable.georgian, "ქართული"),
        LanguageModel("de", "German", "de-DE", R.drawable.german_new, "Deutsch"),
        LanguageModel("el", "Greek", "el-GR", R.drawable.greek, "Ελληνικά"),
        LanguageModel("gu", "Gujarati", "gu-IN", R.drawable.gujarati, "ગુજરાતી"),
        LanguageModel("khk", "Halh Mongolian", "mn-MN", -1, "Халх аялгуу"),
        LanguageModel("he", "Hebrew", "he-HEB", R.drawable.hebrew, "עברית"),
        LanguageModel("hi", "Hindi", "hi-IN", R.drawable.hindi, "हिंदी"),
        LanguageModel("hu", "Hungarian", "hu-HU", R.drawable.hungarian, "Magyar"),
        LanguageModel("is", "Icelandic", "is-IS", R.drawable.icelandic, "Íslensku"),
        LanguageModel("ig", "Igbo", "Igbo", R.drawable.igbo, "Ndi Igbo"),
        LanguageModel("id", "Indonesian", "id-ID", R.drawable.indonesian, "Indonesia"),
        LanguageModel("ga", "Irish", "Irish", R.drawable.irish, "Gaeilge"),
        LanguageModel("it", "Italian", "it-IT", R.drawable.itallian, "Italiano"),
        LanguageModel("ja", "Japanese", "ja-JP", R.drawable.japanese, "日本語"),
        LanguageModel("jw", "Javanese", "jv-ID", R.drawable.javanese, "Basa jawa"),
        LanguageModel("kn", "Kannada", "kn-IN", R.drawable.kannada, "ಕನ್ನಡ"),
        LanguageModel("kk", "Kazakh", "Kazakh", R.drawable.kazakh, "Қазақ"),
        LanguageModel("km", "Khmer", "km-KH", R.drawable.khmer, "\u1781\u1781\u17d2\u1798\u17c2\u179a"),
        LanguageModel("ko", "Korean", "ko-KR", R.drawable.korean_new, "한국어"),
        LanguageModel("ky", "Kyrgyz", "ky-KGZ", R.drawable.kyrgyz, "Кыргызча"),
        LanguageModel("lo", "Lao", "lo-LA", R.drawable.lao, "ລາວ"),
        LanguageModel("lt", "Lithuanian", "lt-LT", R.drawable.lithuanian, "Lietuvių"),
        LanguageModel("luo", "Luo", "luo-KE", -1, "Dholuo"),
        LanguageModel("mk", "Macedonian", "mk-MK", R.drawable.macedonian, "Македонски"),
        LanguageModel("mai", "Maithili", "mai-IN", -1, "मैथिली"),
        LanguageModel("ml", "Malayalam", "ml-IN", R.drawable.malayalam, "മലയാളം"),
        LanguageModel("mt", "Maltese", "mt-MLT", R.drawable.maltese, "Il-Malti"),
        LanguageModel("cmn", "Mandarin Chinese", "zh-CN", -1, "普通话"),
        LanguageModel("mr", "Marathi", "mr-IN", R.drawable.marathi, "मराठी"),
        LanguageModel("mni", "Meitei", "mni-IN", -1, "\uabc3\uabe6\uabcf\uabc7\uabe6\uabcf\uabeb"),
        LanguageModel("arb", "Modern Standard Arabic", "ar-001", -1, "العربية الفصحى"),
        LanguageModel("ary", "Moroccan Arabic", "ar-MA", -1, "الدارجة المغربية"),
        LanguageModel("ne", "Nepali", "ne-NP", R.drawable.nepali, "नेपाली"),
        LanguageModel("azj", "North Azerbaijani", "az-AZ", -1, "Azərbaycan dili"),
        LanguageModel("uzn", "Northern Uzbek", "uz-UZ", -1, "Oʻzbek tili"),
        LanguageModel("nb", "Norwegian Bokmål", "nb-NO", -1, "Norsk bokmål"),
        LanguageModel("nn", "Norwegian Nynorsk", "nn-NO", -1, "Norsk nynorsk"),
        LanguageModel("ny", "Nyanja", "Nyanja", R.drawable.nyanja, "Nyanja"),
        LanguageModel("or", "Odia", "or-IN", -1, "ଓଡ଼ିଆ"),
        LanguageModel("pl", "Polish", "pl-POL", R.drawable.polish, "Polski"),
        LanguageModel("pt", "Portuguese", "pt-PT", R.drawable.portuguese, "Português"),
        LanguageModel("pa", "Punjabi", "pa-IN", R.drawable.punjabi, "ਪੰਜਾਬੀ"),
        LanguageModel("ro", "Romanian", "ro-RO", R.drawable.romanian, "Română"),
        LanguageModel("ru", "Russian", "ru-RU", R.drawable.russian, "P\u0443\u0441\u0441\u043a\u0438\u0439"),
        LanguageModel("sr", "Serbian", "sr-RS", R.drawable.serbian, "Српски"),
        LanguageModel("sn", "Shona", "sn-SNA", R.drawable.shona, "Shona"),
        LanguageModel("sd", "Sindhi", "sd-Pk", R.drawable.sindhi, "سنڌي"),
        LanguageModel("sk", "Slovak", "sk-SK", R.drawable.slovak, "Slovenský"),
        LanguageModel("sl", "Slovenian", "sl-SI", R.drawable.slovenian_new, "Slovenščina"),
        LanguageModel("so", "Somali", "so-SOM", R.drawable.somali, "Soomaali"),
        LanguageModel("pbt", "Southern Pashto", "ps-AF", -1, "جنوبی پښتو"),
        LanguageModel("es", "Spanish", "es-ES", R.drawable.spanish, "Español"),
        LanguageModel("lv", "Standard Latvian", "lv-LV", -1, "latviešu valoda"),
        LanguageModel("zlm", "Standard Malay", "ms-MY", -1, "Bahasa Melayu"),
        LanguageModel("sw", "Swahili", "sw-TZ", R.drawable.swahili, "Kiswahili"),
        LanguageModel("sv", "Swedish", "sv-SE", R.drawable.swedish, "Svenska"),
        LanguageModel("tl", "Tagalog", "tl-PH", -1, "Tagalog"),
        LanguageModel("tg", "Tajik", "tg-TJK", -1, "Точик"),
        LanguageModel("ta", "Tamil", "ta-IN", R.drawable.tamil, "தமிழ்"),
        LanguageModel("te", "Telugu", "te-IN", R.drawable.telugu, "తెలుగు"),
        LanguageModel("th", "Thai", "th-TH", R.drawable.thai, "ไทย"),
        LanguageModel("tr", "Turkish", "tr-TR", R.drawable.turkish, "Türk"),
        LanguageModel("uk", "Ukrainian", "uk-UA", R.drawable.ukrainian, "Українська"),
        LanguageModel("ur", "Urdu", "ur-PK", R.drawable.urdu, "اردو"),
        LanguageModel("vi", "Vietnamese", "vi-VN", R.drawable.vietnamese, "Tiếng Việt"),
        LanguageModel("cy", "Welsh", "cy-GBR", R.drawable.welsh, "Cymraeg"),
        LanguageModel("gaz", "West Central Oromo", "gaz-ET", -1, "Afaan Oromoo"),
        LanguageModel("pes", "Western Persian", "fa-IR", -1, "فارسی"),
        LanguageModel("yo", "Yoruba", "Yoruba-yo", R.drawable.yoruba, "Yoruba"),
        LanguageModel("zu", "Zulu", "zu-ZA", -1, "isiZulu"),
    )

    /**
     * Holds the same entries, with identical arguments and order, as inputTextLanguages, but
     * through its own listOf call. The two are therefore distinct List objects holding distinct
     * LanguageModel instances. Editing one list leaves the other unchanged, and an element of one
     * is never identical (===) to an element of the other. Many entries pass -1 as the fourth
     * argument where others pass an R.drawable reference, for example "as", "my" and "zu". -1 is
     * not one of the generated R.drawable values, so code that hands this argument to a drawable
     * loader must test for -1 first.
     */
    val targetTextLanguages = listOf(
        LanguageModel("af", "Afrikaans", "af-ZA", R.drawable.afrikaans, "Afrikaans"),
        LanguageModel("am", "Amharic", "am-ET", R.drawable.amharic, "አማርኛ"),
        LanguageModel("hy", "Armenian", "hy-AM", R.drawable.armenian, "հայերեն"),
        LanguageModel("as", "Assamese", "as-IN", -1, "অসমীয়া"),
        LanguageModel("eu", "Basque", "eu-ES", R.drawable.basque, "Euskal"),
        LanguageModel("be", "Belarusian", "be-BY", R.drawable.belarusian, "Беларус"),
        LanguageModel("bn", "Bengali", "bn-BD", R.drawable.bengali, "বাংলা"),
        LanguageModel("bs", "Bosnian", "Bosnian", R.drawable.bosnian, "bosanski"),
        LanguageModel("bg", "Bulgarian", "bg-BG", R.drawable.bulgarian_new, "Български"),
        LanguageModel("my", "Burmese", "my-MM", -1, "ဗမာစာ"),
        LanguageModel("yue", "Cantonese", "zh-HK", -1, "廣東話"),
        LanguageModel("ca", "Catalan", "ca-ES", R.drawable.catalan_new, "Català"),
        LanguageModel("ceb", "Cebuano", "ceb-PHL", R.drawable.cebuano_new, "Cebuano"),
        LanguageModel("ckb", "Central Kurdish", "ckb-IQ", -1, "\u06a9\u0648\u0631\u062f\u06cc\u06cc \u0646\u0627\u0648\u06d5\u0695\u0627\u0633\u062a"),
        LanguageModel("hr", "Croatian", "hr-HR", R.drawable.croatian, "Hrvatski"),
        LanguageModel("cs", "Czech", "cs-CZ", R.drawable.czech, "Čeština"),
        LanguageModel("da", "Danish", "da-DK", R.drawable.danish, "Dansk"),
        LanguageModel("nl", "Dutch", "nl-NL", R.drawable.dutch_new, "Nederlands"),
        LanguageModel("arz", "Egyptian Arabic", "ar-EG", -1, "مَصرى"),
        LanguageModel("en", "English", "en-US", R.drawable.english, "English"),
        LanguageModel("et", "Estonian", "et-EST", R.drawable.estonian_new, "Eesti"),
        LanguageModel("fi", "Finnish", "fi-FI", R.drawable.finnish, "Suomi"),
        LanguageModel("fr", "French", "fr-FR", R.drawable.french, "Français"),
        LanguageModel("gl", "Galician", "gl-ES", R.drawable.galician, "Galego"),
        LanguageModel("lg", "Ganda", "lg-UG", -1, "Luganda"),
        LanguageModel("ka", "Georgian", "ka-GE", R.drawable.georgian, "ქართული"),
        LanguageModel("de", "German", "de-DE", R.drawable.german_new, "Deutsch"),
        LanguageModel("el", "Greek", "el-GR", R.drawable.greek, "Ελληνικά"),
        LanguageModel("gu", "Gujarati", "gu-IN", R.drawable.gujarati, "ગુજરાતી"),
        LanguageModel("khk", "Halh Mongolian", "mn-MN", -1, "Халх аялгуу"),
        LanguageModel("he", "Hebrew", "he-HEB", R.drawable.hebrew, "עברית"),
        LanguageModel("hi", "Hindi", "hi-IN", R.drawable.hindi, "हिंदी"),
        LanguageModel("hu", "Hungarian", "hu-HU", R.drawable.hungarian, "Magyar"),
        LanguageModel("is", "Icelandic", "is-IS", R.drawable.icelandic, "Íslensku"),
        LanguageModel("ig", "Igbo", "Igbo", R.drawable.igbo, "Ndi Igbo"),
        LanguageModel("id", "Indonesian", "id-ID", R.drawable.indonesian, "Indonesia"),
        LanguageModel("ga", "Irish", "Irish", R.drawable.irish, "Gaeilge"),
        LanguageModel("it", "Italian", "it-IT", R.drawable.itallian, "Italiano"),
        LanguageModel("ja", "Japanese", "ja-JP", R.drawable.japanese, "日本語"),
        LanguageModel("jw", "Javanese", "jv-ID", R.drawable.javanese, "Basa jawa"),
        LanguageModel("kn", "Kannada", "kn-IN", R.drawable.kannada, "ಕನ್ನಡ"),
        LanguageModel("kk", "Kazakh", "Kazakh", R.drawable.kazakh, "Қазақ"),
        LanguageModel("km", "Khmer", "km-KH", R.drawable.khmer, "\u1781\u1781\u17d2\u1798\u17c2\u179a"),
        LanguageModel("ko", "Korean", "ko-KR", R.drawable.korean_new, "한국어"),
        LanguageModel("ky", "Kyrgyz", "ky-KGZ", R.drawable.kyrgyz, "Кыргызча"),
        LanguageModel("lo", "Lao", "lo-LA", R.drawable.lao, "ລາວ"),
        LanguageModel("lt", "Lithuanian", "lt-LT", R.drawable.lithuanian, "Lietuvių"),
        LanguageModel("luo", "Luo", "luo-KE", -1, "Dholuo"),
        LanguageModel("mk", "Macedonian", "mk-MK", R.drawable.macedonian, "Македонски"),
        LanguageModel("mai", "Maithili", "mai-IN", -1, "मैथिली"),
        LanguageModel("ml", "Malayalam", "ml-IN", R.drawable.malayalam, "മലയാളം"),
        LanguageModel("mt", "Maltese", "mt-MLT", R.drawable.maltese, "Il-Malti"),
        LanguageModel("cmn", "Mandarin Chinese", "zh-CN", -1, "普通话"),
        LanguageModel("mr", "Marathi", "mr-IN", R.drawable.marathi, "मराठी"),
        LanguageModel("mni", "Meitei", "mni-IN", -1, "\uabc3\uabe6\uabcf\uabc7\uabe6\uabcf\uabeb"),
        LanguageModel("arb", "Modern Standard Arabic", "ar-001", -1, "العربية الفصحى"),
        LanguageModel("ary", "Moroccan Arabic", "ar-MA", -1, "الدارجة المغربية"),
        LanguageModel("ne", "Nepali", "ne-NP", R.drawable.nepali, "नेपाली"),
        LanguageModel("azj", "North Azerbaijani", "az-AZ", -1, "Azərbaycan dili"),
        LanguageModel("uzn", "Northern Uzbek", "uz-UZ", -1, "Oʻzbek tili"),
        LanguageModel("nb", "Norwegian Bokmål", "nb-NO", -1, "Norsk bokmål"),
        LanguageModel("nn", "Norwegian Nynorsk", "nn-NO", -1, "Norsk nynorsk"),
        LanguageModel("ny", "Nyanja", "Nyanja", R.drawable.nyanja, "Nyanja"),
        LanguageModel("or", "Odia", "or-IN", -1, "ଓଡ଼ିଆ"),
        LanguageModel("pl", "Polish", "pl-POL", R.drawable.polish, "Polski"),
        LanguageModel("pt", "Portuguese", "pt-PT", R.drawable.portuguese, "Português"),
        LanguageModel("pa", "Punjabi", "pa-IN", R.drawable.punjabi, "ਪੰਜਾਬੀ"),
        LanguageModel("ro", "Romanian", "ro-RO", R.drawable.romanian, "Română"),
        LanguageModel("ru", "Russian", "ru-RU", R.drawable.russian, "P\u0443\u0441\u0441\u043a\u0438\u0439"),
        LanguageModel("sr", "Serbian", "sr-RS", R.drawable.serbian, "Српски"),
        LanguageModel("sn", "Shona", "sn-SNA", R.drawable.shona, "Shona"),
        LanguageModel("sd", "Sindhi", "sd-Pk", R.drawable.sindhi, "سنڌي"),
        LanguageModel("sk", "Slovak", "sk-SK", R.drawable.slovak, "Slovenský"),
        LanguageModel("sl", "Slovenian", "sl-SI", R.drawable.slovenian_new, "Slovenščina"),
        LanguageModel("so", "Somali", "so-SOM", R.drawable.somali, "Soomaali"),
        LanguageModel("pbt", "Southern Pashto", "ps-AF", -1, "جنوبی پښتو"),
        LanguageModel("es", "Spanish", "es-ES", R.drawable.spanish, "Español"),
        LanguageModel("lv", "Standard Latvian", "lv-LV", -1, "latviešu valoda"),
        LanguageModel("zlm", "Standard Malay", "ms-MY", -1, "Bahasa Melayu"),
        LanguageModel("sw", "Swahili", "sw-TZ", R.drawable.swahili, "Kiswahili"),
        LanguageModel("sv", "Swedish", "sv-SE", R.drawable.swedish, "Svenska"),
        LanguageModel("tl", "Tagalog", "tl-PH", -1, "Tagalog"),
        LanguageModel("tg", "Tajik", "tg-TJK", -1, "Точик"),
        LanguageModel("ta", "Tamil", "ta-IN", R.drawable.tamil, "தமிழ்"),
        LanguageModel("te", "Telugu", "te-IN", R.drawable.telugu, "తెలుగు"),
        LanguageModel("th", "Thai", "th-TH", R.drawable.thai, "ไทย"),
        LanguageModel("tr", "Turkish", "tr-TR", R.drawable.turkish, "Türk"),
        LanguageModel("uk", "Ukrainian", "uk-UA", R.drawable.ukrainian, "Українська"),
        LanguageModel("ur", "Urdu", "ur-PK", R.drawable.urdu, "اردو"),
        LanguageModel("vi", "Vietnamese", "vi-VN", R.drawable.vietnamese, "Tiếng Việt"),
        LanguageModel("cy", "Welsh", "cy-GBR", R.drawable.welsh, "Cymraeg"),
        LanguageModel("gaz", "West Central Oromo", "gaz-ET", -1, "Afaan Oromoo"),
        LanguageModel("pes", "Western Persian", "fa-IR", -1, "فارسی"),
        LanguageModel("yo", "Yoruba", "Yoruba-yo", R.drawable.yoruba, "Yoruba"),
        LanguageModel("zu", "Zulu", "zu-ZA", -1, "isiZulu"),
    )

    /**
     * A shorter, hand-written list whose codes all also appear in targetTextLanguages, each with
     * the same five arguments and in the same alphabetical-by-English-name order. Membership is
     * hard-coded, so adding a language to targetTextLanguages does not add it here, and the two
     * must be edited separately. A value taken from targetTextLanguages may have no match here.
     * Afrikaans ("af") and Armenian ("hy") are in the text list but not this one, while Bengali
     * ("bn") appears in both. It still mixes entries that pass -1 as the fourth argument, such as
     * "cmn" and "tl", with ones that pass a drawable.
     */
    val targetSpeechLanguages = listOf(
        LanguageModel("bn", "Bengali", "bn-BD", R.drawable.bengali, "বাংলা"),
        LanguageModel("ca", "Catalan", "ca-ES", R.drawable.catalan_new, "Català"),
        LanguageModel("cs", "Czech", "cs-CZ", R.drawable.czech, "Čeština"),
        LanguageModel("da", "Danish", "da-DK", R.drawable.danish, "Dansk"),
        LanguageModel("nl", "Dutch", "nl-NL", R.drawable.dutch_new, "Nederlands"),
        LanguageModel("en", "English", "en-US", R.drawable.english, "English"),
        LanguageModel("et", "Estonian", "et-EST", R.drawable.estonian_new, "Eesti"),
        LanguageModel("fi", "Finnish", "fi-FI", R.drawable.finnish, "Suomi"),
        LanguageModel("fr", "French", "fr-FR", R.drawable.french, "Français"),
        LanguageModel("de", "German", "de-DE", R.drawable.german_new, "Deutsch"),
        LanguageModel("hi", "Hindi", "hi-IN", R.drawable.hindi, "हिंदी"),
        LanguageModel("id", "Indonesian", "id-ID", R.drawable.indonesian, "Indonesia"),
        LanguageModel("it", "Italian", "it-IT", R.drawable.itallian, "Italiano"),
        LanguageModel("ja", "Japanese", "ja-JP", R.drawable.japanese, "日本語"),
        LanguageModel("ko", "Korean", "ko-KR", R.drawable.korean_new, "한국어"),
        LanguageModel("mt", "Maltese", "mt-MLT", R.drawable.maltese, "Il-Malti"),
        LanguageModel("cmn", "Mandarin Chinese", "zh-CN", -1, "普通话"),
        LanguageModel("arb", "Modern Standard Arabic", "ar-001", -1, "العربية الفصحى"),
        LanguageModel("uzn", "Northern Uzbek", "uz-UZ", -1, "Oʻzbek tili"),
        LanguageModel("pl", "Polish", "pl-POL", R.drawable.polish, "Polski"),
        LanguageModel("pt", "Portuguese", "pt-PT", R.drawable.portuguese, "Português"),
        LanguageModel("ro", "Romanian", "ro-RO", R.drawable.romanian, "Română"),
        LanguageModel("ru", "Russian", "ru-RU", R.drawable.russian, "P\u0443\u0441\u0441\u043a\u0438\u0439"),
        LanguageModel("sk", "Slovak", "sk-SK", R.drawable.slovak, "Slovenský"),
        LanguageModel("es", "Spanish", "es-ES", R.drawable.spanish, "Español"),
        LanguageModel("sw", "Swahili", "sw-TZ", R.drawable.swahili, "Kiswahili"),
        LanguageModel("sv", "Swedish", "sv-SE", R.drawable.swedish, "Svenska"),
        LanguageModel("tl", "Tagalog", "tl-PH", -1, "Tagalog"),
        LanguageModel("te", "Telugu", "te-IN", R.drawable.telugu, "తెలుగు"),
        LanguageModel("th", "Thai", "th-TH", R.drawable.thai, "ไทย"),
        LanguageModel("tr", "Turkish", "tr-TR", R.drawable.turkish, "Türk"),
        LanguageModel("uk", "Ukrainian", "uk-UA", R.drawable.ukrainian, "Українська"),
        LanguageModel("ur", "Urdu", "ur-PK", R.drawable.urdu, "اردو"),
        LanguageModel("vi", "Vietnamese", "vi-VN", R.drawable.vietnamese, "Tiếng Việt"),
        LanguageModel("cy", "Welsh", "cy-GBR", R.drawable.welsh, "Cymraeg"),
        LanguageModel("pes", "Western Persian", "fa-IR", -1, "فارسی"),
    )

    /**
     * Built with the same five arguments as the "en" entry of inputTextLanguages, yet as a
     * separate instance, so a === check against any list element never matches it. Whether ==
     * matches depends on how LanguageModel defines equality. Comparing by the "en" code finds the
     * corresponding list position regardless, which is index 19 in inputTextLanguages, after
     * "arz".
     */
    val inputTextLanguageDefault =
        LanguageModel("en", "English", "en-US", R.drawable.english, "English")
    /**
     * French default for text targets, matching the "fr" entry of targetTextLanguages argument for
     * argument but again as a separate object. It differs from inputTextLanguageDefault, so the
     * two text defaults name different languages: "en" versus "fr". Changing this to "en" would
     * make both defaults name the same language. Any replacement code should be one that
     * targetTextLanguages contains, so that a lookup by code against that list still finds an
     * entry.
     */
    val targetTextLanguageDefault =
        LanguageModel("fr", "French", "fr-FR", R.drawable.french, "Français")
    /**
     * Uses the same French values as targetTextLanguageDefault but is constructed separately. The
     * two defaults are distinct instances, and changing one line does not change the other. The
     * "fr" code is present in targetSpeechLanguages, whereas a text-only choice such as "af" or
     * "am" would have no entry there. A lookup of this default's code in targetSpeechLanguages
     * therefore succeeds only while both the list entry and this value keep the same code.
     */
    val targetSpeechLanguageDefault =
        LanguageModel("fr", "French", "fr-FR", R.drawable.french, "Français")
}
