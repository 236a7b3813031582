/*
 * Immutable state snapshot whose defaults give an idle state with empty input and no output,
 * languages or error; since every field is a val, any change needs a new instance, such as one
 * from copy.
 */
package com.alvolor.languagetranslator.freetranslation.feature.aitranslate.t2tt

import com.alvolor.languagetranslator.freetranslation.core.models.LanguageModel

data class T2TTUiState(
    val isLoading: Boolean = false,
    val inputMessage: String = "",
    val outputMessage: String? = null,
    val fromLanguage: LanguageModel? = null,
    val toLanguage: LanguageModel? = null,
    val errorString: String? = null,
    val errorId: Int? = null
)
