package com.alvolor.languagetranslator.freetranslation.feature.phrasebook.result

import com.alvolor.languagetranslator.freetranslation.core.models.LanguageModel

/**
 * The phrasebook pair and at most one pending error.
 */
data class PhrasebookResultsUiState(
    val fromLanguagePhrasebook: LanguageModel? = null,
    val toLanguagePhrasebook: LanguageModel? = null,
    val error: String? = null
)
