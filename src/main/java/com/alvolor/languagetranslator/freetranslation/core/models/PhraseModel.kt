package com.alvolor.languagetranslator.freetranslation.core.models

/**
 * Both image and name are Int values, so name holds no text itself.
 */
data class PhraseModel(
    var image:Int,
    var name:Int
)
