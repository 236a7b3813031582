package com.alvolor.languagetranslator.freetranslation.camera

import android.content.ContentValues
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.provider.MediaStore
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.alvolor.languagetranslator.freetranslation.AppTest
import com.alvolor.languagetranslator.freetranslation.R
import com.alvolor.languagetranslator.freetranslation.feature.home.HomeActivity
import com.alvolor.languagetranslator.freetranslation.host.MediaStoreStandIn
import com.canhub.cropper.CropFileProvider
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.GraphicsMode

@GraphicsMode(GraphicsMode.Mode.NATIVE)
class CameraTest : AppTest() {
    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun startCropperProvider() {
        // Android starts the manifest's providers with the app; Robolectric doesn't.
        Robolectric.setupContentProvider(CropFileProvider::class.java)
    }

    private fun printed(words: String) = Bitmap.createBitmap(640, 200, Bitmap.Config.ARGB_8888).apply {
        Canvas(this).run {
            drawColor(Color.WHITE)
            drawText(words, 60f, 115f, Paint().apply { textSize = 48f; isAntiAlias = true })
        }
    }

    private fun addToGallery(image: Bitmap) {
        MediaStoreStandIn.install()
        val uri = app.contentResolver.insert(MediaStore.Images.Media.getContentUri(MediaStore.VOLUME_EXTERNAL),
            ContentValues().apply {
                put(MediaStore.Images.Media.DISPLAY_NAME, "photo.png")
                put(MediaStore.Images.Media.MIME_TYPE, "image/png")
                put(MediaStore.Images.Media.RELATIVE_PATH, "Pictures/")
            })!!
        app.contentResolver.openOutputStream(uri)!!.use { image.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }

    private fun translateFromGallery() {
        host.launch(HomeActivity::class.java)
        host.click("Translate")
        host.click(R.id.language_to)
        host.click("Spanish")
        host.click("Continue")
        host.click(R.id.up_button)
        host.click("Camera")
        host.click("Photo gallery")
        host.waitUntil { host.view<TextView>(R.id.items_count).text.toString() == "1 item" }
        host.view<RecyclerView>(R.id.gallery).getChildAt(0).performClick()
        host.settle()
        host.waitUntil { host.view<TextView>(R.id.translate_button).isEnabled }
        host.click(R.id.translate_button)
    }

    @Test
    fun galleryPhotoIsRecognisedAndTranslated() {
        addToGallery(printed("Where is the hotel"))
        translateFromGallery()
        host.waitUntil { host.find("Dónde es el hotel") != null }
        assertEquals("Where is the hotel", host.view<TextView>(R.id.phrase).text.toString())
    }

    @Test
    fun photoWithoutTextAsksForAClearerImage() {
        addToGallery(printed(""))
        translateFromGallery()
        host.waitUntil { latestToast() == app.getString(R.string.capture_clear_image) }
    }
}
