/*
 * A Gson body for a speech-to-speech translation call that nests the audio under "input", with
 * version defaulting to SeamlessM4TConstants.VERSION.
 */
package com.alvolor.languagetranslator.freetranslation.core.network.model.request

import com.google.gson.annotations.SerializedName
import com.alvolor.languagetranslator.freetranslation.core.network.SeamlessM4TConstants
import com.alvolor.languagetranslator.freetranslation.core.network.SeamlessM4TTask

data class S2STRequest(
    @SerializedName("input")
    val input: Input?,
    @SerializedName("version")
    val version: String = SeamlessM4TConstants.VERSION,
) {
    /**
     * Only inputAudio and targetLanguageWithSpeech must be given; maxInputAudioLength defaults to
     * 60 and taskName to the S2ST task's name.
     */
    data class Input(
        @SerializedName("input_audio")
        val inputAudio: String,
        @SerializedName("max_input_audio_length")
        val maxInputAudioLength: Int = 60,
        @SerializedName("target_language_with_speech")
        val targetLanguageWithSpeech: String,
        @SerializedName("task_name")
        val taskName: String = SeamlessM4TTask.S2ST.taskName
    )
}
