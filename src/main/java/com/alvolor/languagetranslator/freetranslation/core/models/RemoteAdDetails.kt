/*
 * Ad settings read by Gson under fixed JSON keys; because every field has a default, keys missing
 * from the JSON keep these values.
 */
package com.alvolor.languagetranslator.freetranslation.core.models

import com.google.gson.annotations.SerializedName

data class RemoteAdDetails(
    @SerializedName("show")
    val show: Boolean = false,
    @SerializedName("priority")
    val priority: String = "fa",
    @SerializedName("counter")
    val counter: Int = 0
)
