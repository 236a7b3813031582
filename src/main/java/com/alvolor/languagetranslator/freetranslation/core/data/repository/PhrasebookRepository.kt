/*
 * Declares the phrasebook lookup. fileName comes first and defaults to DataModel.json, so callers
 * who skip it must name the later arguments.
 */
package com.alvolor.languagetranslator.freetranslation.core.data.repository

import com.alvolor.languagetranslator.freetranslation.core.models.PhrasebookCategoryModel

interface PhrasebookRepository {
    suspend fun getPhrasebook(
        fileName: String = "DataModel.json",
        category: String,
        lang: String,
        subHeading: String,
    ): ArrayList<PhrasebookCategoryModel>
}
