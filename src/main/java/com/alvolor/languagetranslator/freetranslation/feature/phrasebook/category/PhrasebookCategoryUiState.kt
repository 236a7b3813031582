/*
 * Immutable snapshot of the phrasebook category screen: the chosen source and target languages
 * plus an optional error.
 */
package com.alvolor.languagetranslator.freetranslation.feature.phrasebook.category

import com.alvolor.languagetranslator.freetranslation.core.models.LanguageModel

/**
 * Every field defaults to null, so the no-argument instance means no languages chosen and no
 * error.
 */
data class PhrasebookCategoryUiState(
    val fromLanguagePhrasebook: LanguageModel? = null,
    val toLanguagePhrasebook: LanguageModel? = null,
    val error: String? = null,
)
