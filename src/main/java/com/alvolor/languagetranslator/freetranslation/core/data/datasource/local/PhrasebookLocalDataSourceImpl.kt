/*
 * Reads a JSON asset on the IO dispatcher and turns one category's data array into
 * PhrasebookCategoryModel items. Each heading and subheading list is read from the subHeading key,
 * and the translations are read from the lang key. Errors are printed and swallowed, so callers
 * always get a list, which may be empty or partial.
 */
package com.alvolor.languagetranslator.freetranslation.core.data.datasource.local

import android.content.Context
import com.alvolor.languagetranslator.freetranslation.core.di.DispatcherProvider
import com.alvolor.languagetranslator.freetranslation.core.models.PhrasebookCategoryModel
import kotlin.io.bufferedReader
import kotlin.io.readText
import kotlin.io.use
import kotlinx.coroutines.withContext
import org.json.JSONArray
import org.json.JSONObject

class PhrasebookLocalDataSourceImpl(
  private val context: Context,
  private val dispatchers: DispatcherProvider
) : PhrasebookLocalDataSource {

  override suspend fun getPhrasebook(
    fileName: String,
    category: String,
    lang: String,
    subHeading: String
  ): ArrayList<PhrasebookCategoryModel> {
    return withContext(dispatchers.io()) {
      val phraseModels = ArrayList<PhrasebookCategoryModel>()
      val inputString = try {
        // use closes the reader even if readText throws.
        context.assets.open(fileName).bufferedReader().use { it.readText() }
      } catch (e: Exception) {
        e.printStackTrace()
        ""
      }
      // Empty text from a failed read is rejected by JSONObject here, so the method then returns
      // an empty list.
      try {
        val mainObject = JSONObject(inputString)
        val dataArray = JSONArray(
          mainObject.getJSONObject(category)
            .getJSONArray("data")
            .toString()
        )
        // A failure on any item ends the loop, but the items already added stay in the result; if
        // the third item lacks a lang array, the first two are returned.
        for (i in 0 until dataArray.length()) {
          val model = PhrasebookCategoryModel()
          val jsonObject = dataArray.getJSONObject(i)
          model.heading = jsonObject.getJSONObject("heading").getString(subHeading)
          val subHeadingJson = jsonObject.getJSONArray(subHeading)
          for (j in 0 until subHeadingJson.length()) {
            model.subheading.add(subHeadingJson.getString(j))
          }
          val translatedJson = jsonObject.getJSONArray(lang)
          for (j in 0 until translatedJson.length()) {
            model.translated.add(translatedJson.getString(j))
          }
          phraseModels.add(model)
        }
      } catch (e: Exception) {
        e.printStackTrace()
      }
      phraseModels
    }
  }
}
