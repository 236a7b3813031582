/*
 * Holds the categories the phrasebook list renders and an optional error message, which is null
 * when there is no error.
 */
package com.alvolor.languagetranslator.freetranslation.feature.phrasebook

import com.alvolor.languagetranslator.freetranslation.core.models.PhraseModel

data class PhrasebookUiState(
    val categories: List<PhraseModel> = emptyList(),
    val error: String? = null
)
