// Local replacement for the translate endpoint `translate_a/single`, which can't be had here. It
// answers as the app reads it, `[[["translation","source",...]],...]`, handing the text to Debian's
// apertium (apertium-eng-spa: English <-> Spanish). Other pairs answer 400 with the reason.
package stubs.server

import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import java.net.URLDecoder
import org.json.JSONArray
import org.json.JSONObject

class TranslateServer {
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)

    val url: String get() = "http://127.0.0.1:${server.address.port}/"

    init {
        server.createContext("/translate_a/single") { exchange -> exchange.use { handle(it) } }
        server.start()
    }

    fun stop() = server.stop(0)

    private fun handle(exchange: HttpExchange) {
        val query = exchange.requestURI.rawQuery.orEmpty().split("&").associate {
            it.substringBefore("=") to URLDecoder.decode(it.substringAfter("=", ""), "UTF-8")
        }
        val from = query["sl"].orEmpty()
        val to = query["tl"].orEmpty()
        val text = query["q"].orEmpty()
        val mode = Tools.apertiumMode(from, to)
        if (mode == null) {
            exchange.reply(400, "The language pair $from-$to is not supported")
            return
        }
        val translation = Tools.translate(text, mode)
        val body = JSONArray().put(JSONArray().put(JSONArray().put(translation).put(text))).put(JSONObject.NULL).put(from)
        exchange.reply(200, body.toString())
    }
}

internal fun HttpExchange.reply(code: Int, body: String, contentType: String = "application/json") =
    reply(code, body.toByteArray(), contentType)

/**
 * Sends body with its Content-Length, or chunked with none.
 */
internal fun HttpExchange.reply(code: Int, body: ByteArray, contentType: String, chunked: Boolean = false) {
    responseHeaders.add("Content-Type", contentType)
    sendResponseHeaders(code, if (chunked) 0 else body.size.toLong())
    responseBody.use { it.write(body) }
}
