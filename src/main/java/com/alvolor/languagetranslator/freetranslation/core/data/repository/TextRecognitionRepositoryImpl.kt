package com.alvolor.languagetranslator.freetranslation.core.data.repository

import android.content.Context
import android.graphics.Bitmap
import com.google.mlkit.vision.common.InputImage
import com.google.mlkit.vision.text.Text
import com.google.mlkit.vision.text.TextRecognition
import com.google.mlkit.vision.text.latin.TextRecognizerOptions
import com.alvolor.languagetranslator.freetranslation.R
import com.alvolor.languagetranslator.freetranslation.core.di.DispatcherProvider
import kotlinx.coroutines.withContext
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine

/**
 * ML Kit-based implementation of [TextRecognitionRepository].
 *
 * Runs OCR on the default dispatcher.
 */
internal class TextRecognitionRepositoryImpl(
    private val context: Context,
    private val dispatchers: DispatcherProvider,
) : TextRecognitionRepository {

    override suspend fun recognize(bitmap: Bitmap): Result<String> =
        withContext(dispatchers.default()) {
            try {
                // Rotation 0 tells ML Kit the bitmap is already upright, so a sideways bitmap is
                // read as it is.
                val image = InputImage.fromBitmap(bitmap, 0)
                // Bridges the ML Kit task callbacks into a suspend call. A failure resumes with
                // the exception, which the catch below turns into a failed Result. The client is
                // closed either way.
                val text = TextRecognition.getClient(TextRecognizerOptions.DEFAULT_OPTIONS).use { recognizer ->
                    suspendCoroutine<Text> { continuation ->
                        recognizer
                            .process(image)
                            .addOnSuccessListener { continuation.resume(it) }
                            .addOnFailureListener { continuation.resumeWithException(it) }
                    }
                }
                // Blank or whitespace-only output counts as a failure, so callers never get an
                // empty success.
                if (text.text.isNotBlank()) {
                    Result.success(text.text)
                } else {
                    Result.failure(TextRecognitionException(context.getString(R.string.capture_clear_image)))
                }
            } catch (e: Exception) {
                Result.failure(
                    TextRecognitionException(
                        e.localizedMessage ?: context.getString(R.string.capture_clear_image),
                    ),
                )
            }
        }
}
