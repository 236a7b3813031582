/*
 * Passes all four phrasebook query arguments unchanged to the local data source, running it on the
 * IO dispatcher from DispatcherProvider. It returns the source's ArrayList as is.
 */
package com.alvolor.languagetranslator.freetranslation.core.data.repository

import com.alvolor.languagetranslator.freetranslation.core.data.datasource.local.PhrasebookLocalDataSource
import com.alvolor.languagetranslator.freetranslation.core.di.DispatcherProvider
import com.alvolor.languagetranslator.freetranslation.core.models.PhrasebookCategoryModel
import kotlinx.coroutines.withContext

class PhrasebookRepositoryImpl(
    private val phrasebookLocalDataSource: PhrasebookLocalDataSource,
    private val dispatchers: DispatcherProvider,
) : PhrasebookRepository {
    /**
     * Kotlin does not let an override restate a default; fileName still takes DataModel.json from
     * the interface when omitted.
     */
    override suspend fun getPhrasebook(
        fileName: String,
        category: String,
        lang: String,
        subHeading: String,
    ): ArrayList<PhrasebookCategoryModel> =
        withContext(dispatchers.io()) {
            phrasebookLocalDataSource.getPhrasebook(fileName, category, lang, subHeading)
        }
}
