/*
 * Sends a phrase to a remote translation endpoint over HTTP and returns the joined translated text
 * as a Result. translate wraps callUrlAndParseResult, which builds the query and reads the whole
 * response body on the IO dispatcher. That body then goes to parseResult on the default
 * dispatcher. Exceptions thrown while fetching or parsing are caught in translate and returned as
 * a failure instead of propagating.
 */
package com.alvolor.languagetranslator.freetranslation.core.data.datasource.remote

import com.alvolor.languagetranslator.freetranslation.core.di.DispatcherProvider
import java.io.BufferedReader
import java.io.InputStreamReader
import java.net.HttpURLConnection
import java.net.URL
import java.net.URLEncoder
import kotlinx.coroutines.withContext
import kotlinx.coroutines.yield
import org.json.JSONArray

class TranslatorRemoteDataSourceImpl(
    private val dispatchers: DispatcherProvider
) : TranslatorRemoteDataSource {

    override suspend fun translate(
        langFrom: String,
        langTo: String,
        phrase: String
    ): Result<String> = withContext(dispatchers.io()) {
        try {
            val result = callUrlAndParseResult(langFrom, langTo, phrase)

            if (result != null) {
                Result.success(result)
            } else {
                Result.failure(Exception("Translation failed"))
            }
        } catch (e: Exception) {
            Result.failure(e)
        }
    }

    private suspend fun callUrlAndParseResult(
        langFrom: String,
        langTo: String,
        phrase: String
    ): String? = withContext(dispatchers.io()) {
        // Only the phrase is URL-encoded. The language codes go into the query exactly as passed.
        // A system property may point the request at another server, as the local stand-in does.
        val url = System.getProperty("translate.url", "https://translate.googleapis.com/") +
                "translate_a/single?" +
                "client=gtx&sl=$langFrom&tl=$langTo&dt=t&q=${URLEncoder.encode(phrase, "UTF-8")}"

        val urlConnection = URL(url).openConnection() as HttpURLConnection
        urlConnection.setRequestProperty("User-Agent", "Mozilla/5.0")

        val reader = BufferedReader(InputStreamReader(urlConnection.inputStream))
        val stringBuilder = StringBuffer()
        var line: String?
        while (reader.readLine().also { line = it } != null) {
            // Suspends between lines so a cancelled coroutine can stop mid-read. Lines are
            // appended without newline separators.
            yield()
            stringBuilder.append(line)
        }
        reader.close()

        parseResult(stringBuilder.toString())
    }

    private suspend fun parseResult(inputJson: String): String = withContext(dispatchers.default()) {
        val jsonArray = JSONArray(inputJson)
        // Element 0 of the response holds one array per segment, and each segment's first entry is
        // its translated text. A shape other than this makes these casts throw, and translate
        // returns that as a failure.
        val segments = jsonArray.get(0) as JSONArray
        var result = ""
        for (i in 0 until segments.length()) {
            yield()
            val segment = segments.get(i) as JSONArray
            val translatedText = segment.get(0).toString()
            // Segments without translated text come back as "null"
            if (translatedText != "null") {
                // Segments are joined in order with no separator added, so [["Hola
                // ",...],["mundo",...]] gives "Hola mundo".
                result += translatedText
            }
        }
        result
    }
}
