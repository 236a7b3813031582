/*
 * Defines the JSON body for a text-to-speech translation request. Gson writes the outer object as
 * an input object plus a version, and writes each nested field under its annotated snake_case key.
 */
package com.alvolor.languagetranslator.freetranslation.core.network.model.request

import com.google.gson.annotations.SerializedName
import com.alvolor.languagetranslator.freetranslation.core.network.SeamlessM4TConstants
import com.alvolor.languagetranslator.freetranslation.core.network.SeamlessM4TTask

data class T2STRequest(
    @SerializedName("input")
    val input: Input?,
    @SerializedName("version")
    val version: String = SeamlessM4TConstants.VERSION,
) {
    /**
     * taskName defaults to the T2ST task name, so callers supply only the text and the two
     * languages.
     */
    data class Input(
        @SerializedName("input_text")
        val inputText: String,
        @SerializedName("input_text_language")
        val inputTextLanguage: String,
        @SerializedName("target_language_with_speech")
        val targetLanguageWithSpeech: String,
        @SerializedName("task_name")
        val taskName: String = SeamlessM4TTask.T2ST.taskName
    )
}
