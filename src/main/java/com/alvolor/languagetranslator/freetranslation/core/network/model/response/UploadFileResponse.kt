/*
 * Gson fills this model from the JSON describing an uploaded file. Every property is nullable, so
 * a key missing from the body leaves that property null instead of stopping the parse.
 */
package com.alvolor.languagetranslator.freetranslation.core.network.model.response

import com.google.gson.annotations.SerializedName

data class UploadFileResponse(
    @SerializedName("checksums") val checksums: Checksums?,
    @SerializedName("content_type") val contentType: String?,
    @SerializedName("created_at") val createdAt: String?,
    @SerializedName("etag") val etag: String?,
    @SerializedName("expires_at") val expiresAt: String?,
    @SerializedName("id") val id: String?,
    @SerializedName("metadata") val metadata: Metadata?,
    @SerializedName("name") val name: String?,
    @SerializedName("size") val size: Int?,
    @SerializedName("urls") val urls: Urls?
) {
    data class Checksums(
        @SerializedName("md5") val md5: String?,
        @SerializedName("sha256") val sha256: String?
    )

    /**
     * Has no fields, so Gson skips every key inside the metadata object. The property only shows
     * whether the object was present.
     */
    class Metadata

    data class Urls(
        @SerializedName("get") val inputAudioUrl: String?
    )
}
