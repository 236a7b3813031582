package com.alvolor.languagetranslator.freetranslation.host

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.ImageFormat
import android.graphics.Rect
import android.hardware.camera2.CameraCharacteristics
import android.hardware.camera2.CameraManager
import android.hardware.camera2.CameraMetadata
import android.net.Uri
import android.os.Looper
import android.util.Size
import androidx.camera.core.ImageCapture
import androidx.camera.core.ImageCaptureException
import androidx.camera.lifecycle.ProcessCameraProvider
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowCameraCharacteristics
import org.robolectric.shadows.StreamConfigurationMapBuilder
import java.io.FileOutputStream
import java.util.concurrent.Executor

/**
 * Stands in for the phone's camera. CameraX and its camera2 layer run as on a phone; below them
 * Robolectric's camera2 shadows are the device, given one back camera with a flash by [install].
 * Robolectric's camera sessions deliver no frames, so the still capture is stood in for: this
 * shadow of ImageCapture.takePicture (registered in the app's robolectric.properties) saves the
 * image the user names in the system property camera.image as the JPEG photo, then reports the
 * saved file as CameraX does.
 */
@Implements(ImageCapture::class, isInAndroidSdk = false)
class CameraStandIn {
    @Implementation
    protected fun takePicture(
        options: ImageCapture.OutputFileOptions, executor: Executor, callback: ImageCapture.OnImageSavedCallback
    ) {
        executor.execute {
            val image = System.getProperty("camera.image")?.let { BitmapFactory.decodeFile(it) }
            if (image == null) {
                callback.onError(ImageCaptureException(ImageCapture.ERROR_CAPTURE_FAILED, "No image in camera.image", null))
            } else {
                FileOutputStream(options.file!!).use { image.compress(Bitmap.CompressFormat.JPEG, 95, it) }
                callback.onImageSaved(ImageCapture.OutputFileResults(Uri.fromFile(options.file)))
            }
        }
    }

    companion object {
        /**
         * Gives the phone its camera. Robolectric keeps statics between tests, so CameraX of an
         * earlier test is shut down first, as a new process starts without it.
         */
        fun install() {
            val shutdown = ProcessCameraProvider.shutdown()
            while (!shutdown.isDone) shadowOf(Looper.getMainLooper()).idle()
            val camera = ShadowCameraCharacteristics.newCameraCharacteristics()
            shadowOf(camera).apply {
                set(CameraCharacteristics.LENS_FACING, CameraMetadata.LENS_FACING_BACK)
                set(CameraCharacteristics.SENSOR_ORIENTATION, 90)
                set(CameraCharacteristics.FLASH_INFO_AVAILABLE, true)
                set(CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL, CameraMetadata.INFO_SUPPORTED_HARDWARE_LEVEL_LIMITED)
                set(CameraCharacteristics.REQUEST_AVAILABLE_CAPABILITIES,
                    intArrayOf(CameraMetadata.REQUEST_AVAILABLE_CAPABILITIES_BACKWARD_COMPATIBLE))
                set(CameraCharacteristics.SENSOR_INFO_ACTIVE_ARRAY_SIZE, Rect(0, 0, 1920, 1080))
                // In the HAL's formats: BLOB (0x21) is JPEG.
                set(CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP, StreamConfigurationMapBuilder.newBuilder()
                    .addOutputSize(0x21, Size(1920, 1080))
                    .addOutputSize(ImageFormat.YUV_420_888, Size(1920, 1080))
                    .addOutputSize(ImageFormat.PRIVATE, Size(1920, 1080))
                    .addOutputSize(ImageFormat.PRIVATE, Size(640, 480))
                    .build())
            }
            val cameras = RuntimeEnvironment.getApplication().getSystemService(CameraManager::class.java)
            shadowOf(cameras).addCamera("0", camera)
        }
    }
}
