/*
 * Defines the JSON body for a text-only translation request. It has the same shape as the speech
 * request, except that the target language goes under target_language_text_only.
 */
package com.alvolor.languagetranslator.freetranslation.core.network.model.request

import com.google.gson.annotations.SerializedName
import com.alvolor.languagetranslator.freetranslation.core.network.SeamlessM4TConstants
import com.alvolor.languagetranslator.freetranslation.core.network.SeamlessM4TTask

data class T2TTRequest(
    @SerializedName("input")
    val input: Input?,
    @SerializedName("version")
    val version: String = SeamlessM4TConstants.VERSION,
) {
    /**
     * taskName defaults to the T2TT task name, and version defaults to the shared constant, so
     * callers supply only the text and languages.
     */
    data class Input(
        @SerializedName("input_text")
        val inputText: String,
        @SerializedName("input_text_language")
        val inputTextLanguage: String,
        @SerializedName("target_language_text_only")
        val targetLanguageTextOnly: String,
        @SerializedName("task_name")
        val taskName: String = SeamlessM4TTask.T2TT.taskName,
    )
}
