/*
 * Contract for listing image albums, running loadAmps on an audio URI and transcoding audio, with
 * the suspending calls reporting failure through Result.
 */
package com.alvolor.languagetranslator.freetranslation.core.data.datasource.local

import com.alvolor.languagetranslator.freetranslation.core.models.GalleryAlbum

interface MediaLocalDataSource {
  fun getImagesAlbums(): List<GalleryAlbum>
  /**
   * The annotation keeps the Java signature as List<Integer> without a wildcard.
   */
  suspend fun loadAmps(audioUri: String): Result<Pair<List<@JvmSuppressWildcards Int>, Int>>
  suspend fun transcodeAudio(
    inputAudio: String,
    outputAudio: String,
    audioMimeType: String = "audio/raw"
  ): Result<String>
}
