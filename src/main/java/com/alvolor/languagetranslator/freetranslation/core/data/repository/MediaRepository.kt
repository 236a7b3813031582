/*
 * Declares one suspend call that returns a list of GalleryAlbum for images.
 */
package com.alvolor.languagetranslator.freetranslation.core.data.repository

import com.alvolor.languagetranslator.freetranslation.core.models.GalleryAlbum

interface MediaRepository {
    suspend fun getImagesAlbums(): List<GalleryAlbum>
}
