// Local replacement for Replicate's HTTP API running SeamlessM4T, which can't be had here. It takes
// any bearer token and answers synchronously, as `Prefer: wait` expects:
//   POST v1/files        multipart part "content" -> {"id", "urls": {"get"}}
//   POST v1/predictions  {"version", "input": {...}} -> {"status", "output": {text_output|audio_output}}
//   GET  v1/files/<id>   the stored bytes, streamed in chunks with no Content-Length
// Text is translated by Debian's apertium (English <-> Spanish, languages named as the app sends
// them), speech comes out of espeak-ng as a WAV, and speech in is heard by sox + pocketsphinx
// (US English).
package stubs.server

import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.io.File
import java.net.InetSocketAddress
import java.util.UUID
import org.json.JSONObject

class ReplicateServer {
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
    private val files = File(System.getProperty("java.io.tmpdir"), "replicate-${UUID.randomUUID()}").apply { mkdirs() }

    val url: String get() = "http://127.0.0.1:${server.address.port}/"

    init {
        server.createContext("/v1/files") { exchange -> exchange.use { files(it) } }
        server.createContext("/v1/predictions") { exchange -> exchange.use { predict(it) } }
        server.start()
    }

    private fun files(exchange: HttpExchange) {
        if (exchange.requestMethod == "POST") {
            val boundary = exchange.requestHeaders.getFirst("Content-Type").substringAfter("boundary=")
            val content = multipartPart(exchange.requestBody.readBytes(), boundary)
            val id = UUID.randomUUID().toString()
            File(files, id).writeBytes(content)
            val answer = JSONObject().put("id", id).put("size", content.size)
                .put("urls", JSONObject().put("get", "${url}v1/files/$id"))
            exchange.reply(201, answer.toString())
        } else {
            val file = File(files, exchange.requestURI.path.substringAfterLast("/"))
            if (file.isFile) exchange.reply(200, file.readBytes(), "audio/wav", chunked = true) else exchange.reply(404, "{\"error\":\"not found\"}")
        }
    }

    private fun predict(exchange: HttpExchange) {
        val input = JSONObject(exchange.requestBody.bufferedReader().readText()).getJSONObject("input")
        val answer = JSONObject().put("id", UUID.randomUUID().toString()).put("input", input)
        try {
            answer.put("output", output(input)).put("status", "succeeded")
        } catch (e: Exception) {
            answer.put("status", "failed").put("error", e.message)
        }
        exchange.reply(201, answer.toString())
    }

    private fun output(input: JSONObject): JSONObject {
        val task = input.getString("task_name").substringBefore(" ")
        val source = if (task.startsWith("S")) {
            Tools.recognize(File(files, input.getString("input_audio").substringAfterLast("/")))
        } else {
            input.getString("input_text")
        }
        val sourceLanguage = if (task.startsWith("S")) "English" else input.getString("input_text_language")
        val targetLanguage = input.optString("target_language_text_only", input.optString("target_language_with_speech"))
        val text = if (sourceLanguage == targetLanguage) source else {
            val mode = Tools.apertiumMode(code(sourceLanguage), code(targetLanguage))
                ?: error("Translating $sourceLanguage to $targetLanguage is not supported")
            Tools.translate(source, mode)
        }
        val output = JSONObject().put("text_output", text)
        if (task.endsWith("ST")) {
            val id = UUID.randomUUID().toString()
            Tools.speak(text, code(targetLanguage), File(files, id))
            output.put("audio_output", "${url}v1/files/$id")
        }
        return output
    }

    private fun code(languageName: String) = when (languageName) {
        "English" -> "en"
        "Spanish" -> "es"
        else -> languageName
    }

    /**
     * The body of the multipart part named "content".
     */
    private fun multipartPart(body: ByteArray, boundary: String): ByteArray {
        val text = String(body, Charsets.ISO_8859_1)
        val part = text.split("--$boundary").first { it.contains("name=\"content\"") }
        val content = part.substringAfter("\r\n\r\n").removeSuffix("\r\n")
        return content.toByteArray(Charsets.ISO_8859_1)
    }
}
