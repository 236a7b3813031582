/*
 * Runs the camera feature from the home screen. Each test renders a sentence as black 48px text on
 * a white bitmap and gives it to the app in one of two ways: added to the gallery, or saved to a
 * file named in the camera.image system property for the live camera. It then checks the
 * recognised phrase and its Spanish translation on screen. translateFromGallery holds the
 * navigation shared by the gallery tests, so exactly one photo must be added before it is called.
 * The blank-image test expects a toast asking for a clearer image instead of a translation.
 */
package com.alvolor.languagetranslator.freetranslation.camera

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.widget.ImageView
import android.widget.TextView
import androidx.camera.core.ImageCapture
import androidx.recyclerview.widget.RecyclerView
import com.alvolor.languagetranslator.freetranslation.AppTest
import com.alvolor.languagetranslator.freetranslation.R
import com.alvolor.languagetranslator.freetranslation.feature.camera.CameraActivity
import com.alvolor.languagetranslator.freetranslation.feature.camera.cameralive.CameraLiveFragment
import com.alvolor.languagetranslator.freetranslation.feature.home.HomeActivity
import com.alvolor.languagetranslator.freetranslation.host.MediaStoreStandIn
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import java.io.File

/**
 * Native graphics mode makes Canvas.drawText put real glyph pixels into the bitmap, so the saved
 * PNG holds text that recognition can read.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class CameraTest : AppTest() {
    private val app get() = RuntimeEnvironment.getApplication()

    /**
     * Draws the words with their baseline at y=115 inside a 640x200 white image. An empty string
     * leaves the image plain white, which the no-text test relies on.
     */
    private fun printed(words: String) = Bitmap.createBitmap(640, 200, Bitmap.Config.ARGB_8888).apply {
        Canvas(this).run {
            drawColor(Color.WHITE)
            drawText(words, 60f, 115f, Paint().apply { textSize = 48f; isAntiAlias = true })
        }
    }

    /**
     * Writes lossless PNG to one fixed cache file, so each call overwrites the photo saved before
     * it.
     */
    private fun saved(image: Bitmap) = File(app.cacheDir, "photo.png").apply {
        outputStream().use { image.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }

    private fun addToGallery(image: Bitmap) = MediaStoreStandIn.add(saved(image))

    private fun translateFromGallery() {
        host.launch(HomeActivity::class.java)
        host.click("Translate")
        host.click(R.id.language_to)
        host.click("Spanish")
        host.click("Continue")
        host.click(R.id.up_button)
        host.click("Camera")
        host.click("Photo gallery")
        // The gallery must list the one added photo before its first row is clicked, so waiting on
        // the count avoids clicking an empty list.
        host.waitUntil { host.view<TextView>(R.id.items_count).text.toString() == "1 item" }
        host.view<RecyclerView>(R.id.gallery).getChildAt(0).performClick()
        host.settle()
        // The test clicks translate only after the app enables it, once the chosen photo has been
        // taken in.
        host.waitUntil { host.view<TextView>(R.id.translate_button).isEnabled }
        host.click(R.id.translate_button)
    }

    @Test
    fun galleryPhotoIsRecognisedAndTranslated() {
        addToGallery(printed("Where is the hotel"))
        translateFromGallery()
        // The source phrase is read back from the phrase view as well, so the test checks both the
        // recognised text and its translation.
        host.waitUntil { host.find("Dónde es el hotel") != null }
        assertEquals("Where is the hotel", host.view<TextView>(R.id.phrase).text.toString())
    }

    @Test
    fun photoWithoutTextAsksForAClearerImage() {
        addToGallery(printed(""))
        translateFromGallery()
        host.waitUntil { latestToast() == app.getString(R.string.capture_clear_image) }
    }

    @Test
    fun livePhotoIsRecognisedAndTranslatedAndFlashModeIsKept() {
        System.setProperty("camera.image", saved(printed("Where is the hotel")).path)
        host.launch(HomeActivity::class.java)
        host.click("Camera")
        host.click("Live camera")
        // Flash is switched on, and then the screen is left and reopened; the drawable's resource
        // id shows the chosen mode survived reopening.
        host.click(R.id.camera_flash_button)
        host.click(R.id.up_button)
        host.click("Live camera")
        assertEquals(R.drawable.ic_flash_on_24,
            shadowOf(host.view<ImageView>(R.id.camera_flash_button).drawable).createdFromResId)
        // Reaches the live fragment through the nav host's child fragment manager to read its
        // ImageCapture. That field can still be null just after opening, hence the wait.
        val live = (host.top as CameraActivity).supportFragmentManager.findFragmentById(R.id.translate_nav_host)!!
            .childFragmentManager.fragments.first() as CameraLiveFragment
        host.waitUntil { live.imageCapture != null }
        assertEquals(ImageCapture.FLASH_MODE_ON, live.imageCapture!!.flashMode)

        host.click(R.id.language_to)
        host.click("Spanish")
        host.click("Continue")
        host.click(R.id.camera_capture_button)
        host.waitUntil { host.view<TextView>(R.id.translate_button).isEnabled }
        host.click(R.id.translate_button)
        host.waitUntil { host.find("Dónde es el hotel") != null }
        assertEquals("Where is the hotel", host.view<TextView>(R.id.phrase).text.toString())
    }
}
