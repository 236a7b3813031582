// Stand-in for ML Kit's on-device text recognition, which can't run on the JVM: it hands the image
// to Debian's tesseract (`tesseract <png> stdout`) and returns the text tesseract reads.
package com.google.mlkit.vision.text

import android.graphics.Bitmap
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.mlkit.vision.common.InputImage
import com.google.mlkit.vision.text.latin.TextRecognizerOptions
import java.io.Closeable
import java.io.File
import java.io.FileOutputStream
import kotlin.concurrent.thread

class Text(val text: String)

class TextRecognizer internal constructor() : Closeable {
    // Each process call runs its own tesseract, so nothing stays held between calls.
    override fun close() {}

    fun process(image: InputImage): Task<Text> {
        val source = TaskCompletionSource<Text>()
        val png = File.createTempFile("ocr", ".png")
        FileOutputStream(png).use { image.bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        thread {
            try {
                val process = ProcessBuilder("tesseract", png.path, "stdout").redirectErrorStream(false).start()
                val output = process.inputStream.bufferedReader().readText()
                if (process.waitFor() == 0) {
                    source.setResult(Text(output.trim()))
                } else {
                    source.setException(Exception("tesseract failed: " + process.errorStream.bufferedReader().readText()))
                }
            } catch (e: Exception) {
                source.setException(e)
            } finally {
                png.delete()
            }
        }
        return source.task
    }
}

object TextRecognition {
    @JvmStatic
    fun getClient(options: TextRecognizerOptions): TextRecognizer = TextRecognizer()
}
