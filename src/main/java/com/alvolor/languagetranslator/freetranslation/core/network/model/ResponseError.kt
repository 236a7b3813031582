/*
 * A Gson model of an error body that reads its "error" field into message.
 */
package com.alvolor.languagetranslator.freetranslation.core.network.model

import com.google.gson.annotations.SerializedName

data class ResponseError(@SerializedName("error") val message: String?)
