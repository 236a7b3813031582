/*
 * Runs file work on the IO dispatcher from the injected DispatcherProvider. Each method switches
 * there and passes its arguments unchanged to one data source: the local source for creating,
 * sizing and deleting files, and the remote source for downloads. It returns whatever that source
 * gives. Only the three injected collaborators are kept, so calls can come in any order.
 */
package com.alvolor.languagetranslator.freetranslation.core.data.repository

import com.alvolor.languagetranslator.freetranslation.core.data.datasource.local.FileLocalDataSource
import com.alvolor.languagetranslator.freetranslation.core.data.datasource.remote.FileRemoteDataSource
import com.alvolor.languagetranslator.freetranslation.core.di.DispatcherProvider
import com.alvolor.languagetranslator.freetranslation.core.models.FileType
import java.io.File
import javax.inject.Inject
import kotlinx.coroutines.withContext

class FileRepositoryImpl @Inject constructor(
    private val fileLocalDataSource: FileLocalDataSource,
    private val fileRemoteDataSource: FileRemoteDataSource,
    private val dispatchers: DispatcherProvider,
) : FileRepository {

    override suspend fun createRandomFile(fileType: FileType): File? =
        withContext(dispatchers.io()) {
            fileLocalDataSource.createRandomFile(fileType)
        }

    /**
     * The remote source's Result<String> is returned as is; this layer adds no error handling or
     * retry.
     */
    override suspend fun downloadFile(
        url: String,
        destinationFile: File,
    ): Result<String> =
        withContext(dispatchers.io()) {
            fileRemoteDataSource.downloadFile(url, destinationFile)
        }

    override suspend fun getDirectorySize(dir: String): Long =
        withContext(dispatchers.io()) {
            fileLocalDataSource.getDirectorySize(dir)
        }

    /**
     * The Unit-returning wrappers use a block body so the value from withContext is dropped and
     * the override keeps its Unit signature.
     */
    override suspend fun deleteFile(path: String) {
        withContext(dispatchers.io()) {
            fileLocalDataSource.deleteFile(path)
        }
    }

    override suspend fun deleteTempAudioFiles() {
        withContext(dispatchers.io()) {
            fileLocalDataSource.deleteTempAudioFiles()
        }
    }
}
