/*
 * Groups GalleryData items under one album's id, name and path; every field is mutable with an
 * empty default.
 */
package com.alvolor.languagetranslator.freetranslation.core.models

data class GalleryAlbum(
    var id: Long = 0,
    var albumName: String = "",
    var albumPath: String = "",
    var albumData: ArrayList<GalleryData> = arrayListOf()
)
