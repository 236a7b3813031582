/*
 * Maps each stored file kind to a folder name and suffix.
 */
package com.alvolor.languagetranslator.freetranslation.core.models

enum class FileType(val dir: String, val suffix: String) {
    TRANSLATED_AUDIO("audio", ".mp3"),
    /**
     * Uses the same folder and suffix as TRANSLATED_AUDIO, so only the constant tells them apart.
     */
    INPUT_AUDIO("audio", ".mp3"),
    IMAGE("image", ".jpg")
}
