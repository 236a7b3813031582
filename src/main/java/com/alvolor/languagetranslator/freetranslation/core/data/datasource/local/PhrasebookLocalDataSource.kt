/*
 * Contract for loading one phrasebook category from a bundled JSON file, defaulting to
 * DataModel.json, a default that implementations inherit.
 */
package com.alvolor.languagetranslator.freetranslation.core.data.datasource.local

import com.alvolor.languagetranslator.freetranslation.core.models.PhrasebookCategoryModel

interface PhrasebookLocalDataSource {
  suspend fun getPhrasebook(
    fileName: String = "DataModel.json",
    category: String,
    lang: String,
    subHeading: String
  ): ArrayList<PhrasebookCategoryModel>
}
