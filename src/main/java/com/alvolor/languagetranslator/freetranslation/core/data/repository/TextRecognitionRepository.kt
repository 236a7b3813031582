/*
 * Contract for reading text from a bitmap, with the outcome wrapped in a Result.
 */
package com.alvolor.languagetranslator.freetranslation.core.data.repository

import android.graphics.Bitmap

interface TextRecognitionRepository {
    suspend fun recognize(bitmap: Bitmap): Result<String>
}
