/*
 * Runs the local media source's album lookup on the IO dispatcher from the injected
 * DispatcherProvider and returns its list unchanged. It holds no other state.
 */
package com.alvolor.languagetranslator.freetranslation.core.data.repository

import com.alvolor.languagetranslator.freetranslation.core.data.datasource.local.MediaLocalDataSource
import com.alvolor.languagetranslator.freetranslation.core.di.DispatcherProvider
import com.alvolor.languagetranslator.freetranslation.core.models.GalleryAlbum
import kotlinx.coroutines.withContext

class MediaRepositoryImpl(
    private val mediaLocalDataSource: MediaLocalDataSource,
    private val dispatchers: DispatcherProvider,
) : MediaRepository {

    override suspend fun getImagesAlbums(): List<GalleryAlbum> =
        withContext(dispatchers.io()) {
            mediaLocalDataSource.getImagesAlbums()
        }
}
