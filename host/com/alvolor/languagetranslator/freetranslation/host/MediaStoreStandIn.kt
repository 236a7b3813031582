package com.alvolor.languagetranslator.freetranslation.host

import android.content.ContentProvider
import android.content.ContentUris
import android.content.ContentValues
import android.database.Cursor
import android.database.MatrixCursor
import android.database.sqlite.SQLiteDatabase
import android.net.Uri
import android.os.ParcelFileDescriptor
import android.provider.MediaStore
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import java.io.File

/**
 * Stands in for the phone's media store, which Robolectric lacks: the "media" content provider
 * keeps the images inserted into MediaStore.Images in an SQLite table and their bytes in files,
 * and answers queries and file opens for them. [install] registers it for the running app.
 */
class MediaStoreStandIn : ContentProvider() {
    private lateinit var images: SQLiteDatabase

    override fun onCreate(): Boolean {
        images = SQLiteDatabase.create(null)
        images.execSQL(
            "CREATE TABLE images (_id INTEGER PRIMARY KEY AUTOINCREMENT, _display_name TEXT, " +
                "mime_type TEXT, relative_path TEXT, bucket_display_name TEXT, date_added INTEGER)"
        )
        return true
    }

    /**
     * As Android does, the date is the time of the insert and the album (bucket) is the last
     * folder of the relative path.
     */
    override fun insert(uri: Uri, values: ContentValues?): Uri {
        val row = ContentValues(values).apply {
            put(MediaStore.Images.Media.DATE_ADDED, System.currentTimeMillis() / 1000)
            getAsString(MediaStore.Images.Media.RELATIVE_PATH)?.let {
                put(MediaStore.Images.Media.BUCKET_DISPLAY_NAME, File(it).name)
            }
        }
        return ContentUris.withAppendedId(uri, images.insert("images", null, row))
    }

    /**
     * It makes no thumbnails: other collections (Images.Thumbnails) answer empty.
     */
    override fun query(
        uri: Uri, projection: Array<out String>?, selection: String?, selectionArgs: Array<out String>?,
        sortOrder: String?
    ): Cursor = if (uri.pathSegments.drop(1).take(2) == listOf("images", "media")) {
        images.query("images", projection, selection, selectionArgs, null, null, sortOrder)
    } else {
        MatrixCursor(projection ?: emptyArray())
    }

    override fun openFile(uri: Uri, mode: String): ParcelFileDescriptor {
        val file = File(context!!.cacheDir, "media/" + ContentUris.parseId(uri))
        file.parentFile!!.mkdirs()
        return ParcelFileDescriptor.open(file, ParcelFileDescriptor.parseMode(mode))
    }

    override fun getType(uri: Uri): String? = null

    override fun update(uri: Uri, values: ContentValues?, selection: String?, selectionArgs: Array<out String>?) = 0

    override fun delete(uri: Uri, selection: String?, selectionArgs: Array<out String>?) = 0

    companion object {
        fun install() {
            Robolectric.setupContentProvider(MediaStoreStandIn::class.java, MediaStore.AUTHORITY)
        }

        /**
         * Puts an image file into the gallery, as a photo the user took earlier.
         */
        fun add(image: File) {
            val resolver = RuntimeEnvironment.getApplication().contentResolver
            val uri = resolver.insert(MediaStore.Images.Media.getContentUri(MediaStore.VOLUME_EXTERNAL),
                ContentValues().apply {
                    put(MediaStore.Images.Media.DISPLAY_NAME, image.name)
                    put(MediaStore.Images.Media.MIME_TYPE, "image/" + image.extension.replace("jpg", "jpeg"))
                    put(MediaStore.Images.Media.RELATIVE_PATH, "Pictures/")
                })!!
            resolver.openOutputStream(uri)!!.use { output -> image.inputStream().use { it.copyTo(output) } }
        }
    }
}
