/*
 * Gson maps this JSON response onto Kotlin objects, with each @SerializedName pairing a snake_case
 * key with a camelCase property. Nested classes hold the echoed input, timing metrics, output and
 * URLs. Every property is nullable, so a key missing from the JSON comes through as null and
 * callers must check before use.
 */
package com.alvolor.languagetranslator.freetranslation.core.network.model.response

import com.google.gson.annotations.SerializedName

/**
 * Timestamps, status and error are kept as the raw strings from the JSON, with no parsing or
 * validation.
 */
data class SeamlessM4TResponse(
    @SerializedName("completed_at")
    val completedAt: String?,
    @SerializedName("created_at")
    val createdAt: String?,
    @SerializedName("data_removed")
    val dataRemoved: Boolean?,
    @SerializedName("error")
    val error: String?,
    @SerializedName("id")
    val id: String?,
    @SerializedName("input")
    val input: Input?,
    @SerializedName("logs")
    val logs: String?,
    @SerializedName("metrics")
    val metrics: Metrics?,
    @SerializedName("output")
    val output: Output?,
    @SerializedName("started_at")
    val startedAt: String?,
    @SerializedName("status")
    val status: String?,
    @SerializedName("urls")
    val urls: Urls?,
    @SerializedName("version")
    val version: String?
) {
    /**
     * Mirrors the request parameters as sent back in the response; only maxInputAudioLength is
     * numeric.
     */
    data class Input(
        @SerializedName("input_audio")
        val inputAudio: String?,
        @SerializedName("input_text")
        val inputText: String?,
        @SerializedName("input_text_language")
        val inputTextLanguage: String?,
        @SerializedName("max_input_audio_length")
        val maxInputAudioLength: Int?,
        @SerializedName("target_language_text_only")
        val targetLanguageTextOnly: String?,
        @SerializedName("target_language_with_speech")
        val targetLanguageWithSpeech: String?,
        @SerializedName("task_name")
        val taskName: String?
    )

    /**
     * Times are Doubles, so a JSON value such as 1.25 keeps its fraction.
     */
    data class Metrics(
        @SerializedName("predict_time")
        val predictTime: Double?,
        @SerializedName("total_time")
        val totalTime: Double?
    )

    /**
     * Either output field may be null, depending on what the response includes.
     */
    data class Output(
        @SerializedName("audio_output")
        val audioOutput: String?,
        @SerializedName("text_output")
        val textOutput: String?
    )

    /**
     * The cancel and get addresses are stored as plain strings and are not checked.
     */
    data class Urls(
        @SerializedName("cancel")
        val cancel: String?,
        @SerializedName("get")
        val get: String?
    )
}
