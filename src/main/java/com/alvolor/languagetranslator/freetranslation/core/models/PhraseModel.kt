package com.alvolor.languagetranslator.freetranslation.core.models

/**
 * Both icon and name are Int values, so name holds no text itself.
 */
data class PhraseModel(
    var icon:Int,
    var name:Int
)
