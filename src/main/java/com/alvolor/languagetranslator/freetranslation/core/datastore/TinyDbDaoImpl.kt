/*
 * Stores every setting in the interface through TinyDB, one key per primitive value. Each
 * LanguageModel is split into five keys (supported code, name, code, flag, meaning), which its
 * getter reads back and its setter writes. Each getter passes the matching field of a default
 * model (languageFromDefault, languageToDefault or an AiLanguages default) as the second argument
 * to getStringDef or getIntDef. The key strings are the only link between a setter and its getter,
 * so renaming one breaks the pair. It also leaves any earlier stored value under the old key
 * unread.
 */
package com.alvolor.languagetranslator.freetranslation.core.datastore

import android.app.Application

import com.alvolor.languagetranslator.freetranslation.core.models.AiLanguages
import com.alvolor.languagetranslator.freetranslation.core.models.LanguageModel
import com.alvolor.languagetranslator.freetranslation.core.utils.TinyDB
import com.alvolor.languagetranslator.freetranslation.core.utils.languageFromDefault
import com.alvolor.languagetranslator.freetranslation.core.utils.languageToDefault

/**
 * Holds no state of its own beyond the Application; all values live in TinyDB, so several
 * instances see the same data.
 */
class TinyDbDaoImpl(private val context: Application) : TinyDbDao {
    /**
     * Not cached: every read or write below calls TinyDB.getInstance(context) again, so a
     * five-field model read makes five calls.
     */
    private val tinyDb: TinyDB
        get() = TinyDB.getInstance(context)

    /**
     * The property name differs from its storage key "is_premium"; code elsewhere that reads that
     * key directly shares this value.
     */
    override var isSubscribed: Boolean
        get() = tinyDb.getBoolean("is_premium")
        set(b) {
            tinyDb.putBoolean("is_premium", b)
        }

    /**
     * Reads the same key setOnboardingShown writes; nothing here writes false, so once set it
     * stays set.
     */
    override fun isOnboardingShown(): Boolean = tinyDb.getBoolean("sub_screen_one_time")

    override fun setOnboardingShown() {
        tinyDb.putBoolean("sub_screen_one_time", true)
    }

    /**
     * After setAppInitialized has run, this returns true, because that setter writes true under
     * "is_first_time" despite the key's wording.
     */
    override fun isAppInitialized(): Boolean = tinyDb.getBoolean("is_first_time")

    override fun setAppInitialized() {
        tinyDb.putBoolean("is_first_time", true)
    }

    /**
     * Builds the model from five independent reads, one per field, passed by position. This order
     * must match LanguageModel's constructor parameters, or fields land in the wrong slots.
     */
    override fun getFromLanguage(): LanguageModel {
        return LanguageModel(
            tinyDb.getStringDef("lang_from_code_support", languageFromDefault.supportedLangCode),
            tinyDb.getStringDef("lang_from", languageFromDefault.languageName),
            tinyDb.getStringDef("lang_from_code", languageFromDefault.languageCode),
            tinyDb.getIntDef("lang_from_flag_key", languageFromDefault.flag),
            tinyDb.getStringDef("lang_from_meaning", languageFromDefault.languageMeaning)
        )
    }

    /**
     * Writes the same five keys getFromLanguage reads. They are separate puts, so the stored model
     * is complete only after the last one.
     */
    override fun setFromLanguage(model: LanguageModel) {
        tinyDb.putString("lang_from_code_support", model.supportedLangCode)
        tinyDb.putString("lang_from", model.languageName)
        tinyDb.putString("lang_from_code", model.languageCode)
        tinyDb.putInt("lang_from_flag_key", model.flag)
        tinyDb.putString("lang_from_meaning", model.languageMeaning)
    }

    /**
     * Same shape as getFromLanguage but with the "lang_to" keys and languageToDefault as the
     * second argument.
     */
    override fun getToLanguage(): LanguageModel {
        return LanguageModel(
            tinyDb.getStringDef("lang_to_code_support", languageToDefault.supportedLangCode),
            tinyDb.getStringDef("lang_to", languageToDefault.languageName),
            tinyDb.getStringDef("lang_to_code", languageToDefault.languageCode),
            tinyDb.getIntDef("lang_to_flag_key", languageToDefault.flag),
            tinyDb.getStringDef("lang_to_meaning", languageToDefault.languageMeaning)
        )
    }

    /**
     * Mirror of getToLanguage; each key here must stay identical to the one read there.
     */
    override fun setToLanguage(model: LanguageModel) {
        tinyDb.putString("lang_to_code_support", model.supportedLangCode)
        tinyDb.putString("lang_to", model.languageName)
        tinyDb.putString("lang_to_code", model.languageCode)
        tinyDb.putInt("lang_to_flag_key", model.flag)
        tinyDb.putString("lang_to_meaning", model.languageMeaning)
    }

    /**
     * Shares languageFromDefault with the main from-language but uses its own "_phr" keys, so
     * setFromLanguage does not change this result. The flag key puts "_phr" before "_key"
     * ("lang_from_flag_phr_key"), unlike the other four.
     */
    override fun getFromLanguagePhrasebook(): LanguageModel = LanguageModel(
        tinyDb.getStringDef(
            "lang_from_code_support_phr",
            languageFromDefault.supportedLangCode
        ),
        tinyDb.getStringDef("lang_from_phr", languageFromDefault.languageName),
        tinyDb.getStringDef("lang_from_code_phr", languageFromDefault.languageCode),
        tinyDb.getIntDef("lang_from_flag_phr_key", languageFromDefault.flag),
        tinyDb.getStringDef("lang_from_meaning_phr", languageFromDefault.languageMeaning)
    )

    /**
     * Keys must match getFromLanguagePhrasebook exactly, including the "lang_from_flag_phr_key"
     * spelling.
     */
    override fun setFromLanguagePhrasebook(model: LanguageModel) {
        tinyDb.putString("lang_from_code_support_phr", model.supportedLangCode)
        tinyDb.putString("lang_from_phr", model.languageName)
        tinyDb.putString("lang_from_code_phr", model.languageCode)
        tinyDb.putInt("lang_from_flag_phr_key", model.flag)
        tinyDb.putString("lang_from_meaning_phr", model.languageMeaning)
    }

    /**
     * Phrasebook counterpart of getToLanguage; it falls under separate "_phr" keys, so the two
     * target languages are stored apart.
     */
    override fun getToLanguagePhrasebook(): LanguageModel = LanguageModel(
        tinyDb.getStringDef("lang_to_code_support_phr", languageToDefault.supportedLangCode),
        tinyDb.getStringDef("lang_to_phr", languageToDefault.languageName),
        tinyDb.getStringDef("lang_to_code_phr", languageToDefault.languageCode),
        tinyDb.getIntDef("lang_to_flag_phr_key", languageToDefault.flag),
        tinyDb.getStringDef("lang_to_meaning_phr", languageToDefault.languageMeaning)
    )

    /**
     * Writes the five "lang_to_*_phr" keys read by getToLanguagePhrasebook.
     */
    override fun setToLanguagePhrasebook(model: LanguageModel) {
        tinyDb.putString("lang_to_code_support_phr", model.supportedLangCode)
        tinyDb.putString("lang_to_phr", model.languageName)
        tinyDb.putString("lang_to_code_phr", model.languageCode)
        tinyDb.putInt("lang_to_flag_phr_key", model.flag)
        tinyDb.putString("lang_to_meaning_phr", model.languageMeaning)
    }

    /**
     * The getter passes 0 as the second argument, and the setter stores any Int without range
     * checks. The meaning of each number is left to the caller.
     */
    override var cameraFlashMode: Int
        get() = tinyDb.getIntDef(CAMERA_FLASH_MODE, 0)
        set(v) {
            tinyDb.putInt(CAMERA_FLASH_MODE, v)
        }

    /**
     * Unlike the language pairs above, the AI selections use the companion constants as keys and
     * AiLanguages.inputTextLanguageDefault for the second arguments.
     */
    override fun getInputTextLanguage(): LanguageModel = LanguageModel(
        tinyDb.getStringDef(
            LANG_AI_INPUT_TEXT_CODE_SUPPORT_KEY,
            AiLanguages.inputTextLanguageDefault.supportedLangCode
        ),
        tinyDb.getStringDef(LANG_AI_INPUT_TEXT_KEY, AiLanguages.inputTextLanguageDefault.languageName),
        tinyDb.getStringDef(LANG_AI_INPUT_TEXT_CODE_KEY, AiLanguages.inputTextLanguageDefault.languageCode),
        tinyDb.getIntDef(LANG_AI_INPUT_TEXT_FLAG_KEY, AiLanguages.inputTextLanguageDefault.flag),
        tinyDb.getStringDef(LANG_AI_INPUT_TEXT_MEANING_KEY, AiLanguages.inputTextLanguageDefault.languageMeaning)
    )

    /**
     * Writes under the same five LANG_AI_INPUT_TEXT_* constants getInputTextLanguage reads.
     */
    override fun setInputTextLanguage(language: LanguageModel) {
        tinyDb.putString(LANG_AI_INPUT_TEXT_CODE_SUPPORT_KEY, language.supportedLangCode)
        tinyDb.putString(LANG_AI_INPUT_TEXT_KEY, language.languageName)
        tinyDb.putString(LANG_AI_INPUT_TEXT_CODE_KEY, language.languageCode)
        tinyDb.putInt(LANG_AI_INPUT_TEXT_FLAG_KEY, language.flag)
        tinyDb.putString(LANG_AI_INPUT_TEXT_MEANING_KEY, language.languageMeaning)
    }

    /**
     * Same pattern as getInputTextLanguage, with the TARGET_TEXT keys and
     * AiLanguages.targetTextLanguageDefault.
     */
    override fun getTargetTextLanguage(): LanguageModel = LanguageModel(
        tinyDb.getStringDef(
            LANG_AI_TARGET_TEXT_CODE_SUPPORT_KEY,
            AiLanguages.targetTextLanguageDefault.supportedLangCode
        ),
        tinyDb.getStringDef(LANG_AI_TARGET_TEXT_KEY, AiLanguages.targetTextLanguageDefault.languageName),
        tinyDb.getStringDef(LANG_AI_TARGET_TEXT_CODE_KEY, AiLanguages.targetTextLanguageDefault.languageCode),
        tinyDb.getIntDef(LANG_AI_TARGET_TEXT_FLAG_KEY, AiLanguages.targetTextLanguageDefault.flag),
        tinyDb.getStringDef(
            LANG_AI_TARGET_TEXT_MEANING_KEY,
            AiLanguages.targetTextLanguageDefault.languageMeaning
        )
    )

    /**
     * Mirror of getTargetTextLanguage.
     */
    override fun setTargetTextLanguage(language: LanguageModel) {
        tinyDb.putString(LANG_AI_TARGET_TEXT_CODE_SUPPORT_KEY, language.supportedLangCode)
        tinyDb.putString(LANG_AI_TARGET_TEXT_KEY, language.languageName)
        tinyDb.putString(LANG_AI_TARGET_TEXT_CODE_KEY, language.languageCode)
        tinyDb.putInt(LANG_AI_TARGET_TEXT_FLAG_KEY, language.flag)
        tinyDb.putString(LANG_AI_TARGET_TEXT_MEANING_KEY, language.languageMeaning)
    }

    /**
     * Same pattern again, with the TARGET_SPEECH keys and AiLanguages.targetSpeechLanguageDefault;
     * it stays separate from the target text language.
     */
    override fun getTargetSpeechLanguage(): LanguageModel = LanguageModel(
        tinyDb.getStringDef(
            LANG_AI_TARGET_SPEECH_CODE_SUPPORT_KEY,
            AiLanguages.targetSpeechLanguageDefault.supportedLangCode
        ),
        tinyDb.getStringDef(LANG_AI_TARGET_SPEECH_KEY, AiLanguages.targetSpeechLanguageDefault.languageName),
        tinyDb.getStringDef(LANG_AI_TARGET_SPEECH_CODE_KEY, AiLanguages.targetSpeechLanguageDefault.languageCode),
        tinyDb.getIntDef(LANG_AI_TARGET_SPEECH_FLAG_KEY, AiLanguages.targetSpeechLanguageDefault.flag),
        tinyDb.getStringDef(
            LANG_AI_TARGET_SPEECH_MEANING_KEY,
            AiLanguages.targetSpeechLanguageDefault.languageMeaning
        )
    )

    /**
     * Mirror of getTargetSpeechLanguage.
     */
    override fun setTargetSpeechLanguage(language: LanguageModel) {
        tinyDb.putString(LANG_AI_TARGET_SPEECH_CODE_SUPPORT_KEY, language.supportedLangCode)
        tinyDb.putString(LANG_AI_TARGET_SPEECH_KEY, language.languageName)
        tinyDb.putString(LANG_AI_TARGET_SPEECH_CODE_KEY, language.languageCode)
        tinyDb.putInt(LANG_AI_TARGET_SPEECH_FLAG_KEY, language.flag)
        tinyDb.putString(LANG_AI_TARGET_SPEECH_MEANING_KEY, language.languageMeaning)
    }

    /**
     * Each constant's value is the same text as its name, so changing either the name or the value
     * changes the stored key. These constants are public, unlike CAMERA_FLASH_MODE.
     */
    companion object {
        const val LANG_AI_INPUT_TEXT_CODE_SUPPORT_KEY = "LANG_AI_INPUT_TEXT_CODE_SUPPORT_KEY"
        const val LANG_AI_INPUT_TEXT_KEY = "LANG_AI_INPUT_TEXT_KEY"
        const val LANG_AI_INPUT_TEXT_CODE_KEY = "LANG_AI_INPUT_TEXT_CODE_KEY"
        const val LANG_AI_INPUT_TEXT_FLAG_KEY = "LANG_AI_INPUT_TEXT_FLAG_KEY"
        const val LANG_AI_INPUT_TEXT_MEANING_KEY = "LANG_AI_INPUT_TEXT_MEANING_KEY"

        const val LANG_AI_TARGET_TEXT_CODE_SUPPORT_KEY = "LANG_AI_TARGET_TEXT_CODE_SUPPORT_KEY"
        const val LANG_AI_TARGET_TEXT_KEY = "LANG_AI_TARGET_TEXT_KEY"
        const val LANG_AI_TARGET_TEXT_CODE_KEY = "LANG_AI_TARGET_TEXT_CODE_KEY"
        const val LANG_AI_TARGET_TEXT_FLAG_KEY = "LANG_AI_TARGET_TEXT_FLAG_KEY"
        const val LANG_AI_TARGET_TEXT_MEANING_KEY = "LANG_AI_TARGET_TEXT_MEANING_KEY"

        const val LANG_AI_TARGET_SPEECH_CODE_SUPPORT_KEY =
            "LANG_AI_TARGET_SPEECH_CODE_SUPPORT_KEY"
        const val LANG_AI_TARGET_SPEECH_KEY = "LANG_AI_TARGET_SPEECH_KEY"
        const val LANG_AI_TARGET_SPEECH_CODE_KEY = "LANG_AI_TARGET_SPEECH_CODE_KEY"
        const val LANG_AI_TARGET_SPEECH_FLAG_KEY = "LANG_AI_TARGET_SPEECH_FLAG_KEY"
        const val LANG_AI_TARGET_SPEECH_MEANING_KEY = "LANG_AI_TARGET_SPEECH_MEANING_KEY"

        /**
         * Used only by cameraFlashMode.
         */
        private const val CAMERA_FLASH_MODE = "camera_flash_mode"
    }
}
