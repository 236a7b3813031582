/*
 * Moves each file operation onto the IO dispatcher from DispatcherProvider and hands it to
 * FileUtils with the injected Context. Callers can therefore use these suspending methods from any
 * coroutine without running the file work on the caller's thread.
 */
package com.alvolor.languagetranslator.freetranslation.core.data.datasource.local

import android.content.Context
import com.alvolor.languagetranslator.freetranslation.core.di.DispatcherProvider
import com.alvolor.languagetranslator.freetranslation.core.models.FileType
import com.alvolor.languagetranslator.freetranslation.core.utils.FileUtils
import java.io.File
import javax.inject.Inject
import kotlinx.coroutines.withContext

class FileLocalDataSourceImpl @Inject constructor(
    private val context: Context,
    private val dispatchers: DispatcherProvider
) : FileLocalDataSource {

    override suspend fun createRandomTempFile(fileType: FileType): File? = withContext(dispatchers.io()) {
        // Only the type's suffix is passed here, while createRandomFile also passes the type's
        // directory.
        FileUtils.createRandomTempFile(context, fileType.suffix)
    }

    override suspend fun createRandomFile(fileType: FileType): File? = withContext(dispatchers.io()) {
        FileUtils.createRandomFile(context, fileType.suffix, fileType.dir)
    }

    override suspend fun getDirectorySize(dir: String): Long = withContext(dispatchers.io()) {
        FileUtils.getDirectorySize(context, dir)
    }

    override suspend fun deleteFile(path: String) = withContext(dispatchers.io()) {
        FileUtils.deleteFile(path)
    }

    override suspend fun deleteTempAudioFiles() = withContext(dispatchers.io()) {
        // Targets the directory of FileType.TRANSLATED_AUDIO rather than any path supplied by the
        // caller.
        FileUtils.deleteDir(context, FileType.TRANSLATED_AUDIO.dir)
    }
}
