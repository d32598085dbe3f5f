package app.rasterizer.office

import com.sun.net.httpserver.HttpServer
import java.net.InetAddress
import java.net.InetSocketAddress

/**
 * The conversion server on loopback that the Office tests share (the client is built once, from
 * the setting office.convert.base): requests seen, as "path body"; answers by path, the page data
 * when the path has none.
 */
object ConversionServer {
    val requests = ArrayList<String>()
    val answers = HashMap<String, String>()
    private val server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0).apply {
        createContext("/") { ex ->
            val path = ex.requestURI.path.removePrefix("/CloudProcessor/").trimEnd('/')
            val body = String(ex.requestBody.readBytes(), Charsets.UTF_8)
            synchronized(requests) { requests.add("$path $body") }
            val json = answers[path]
            val bytes = json?.toByteArray() ?: "page-${Regex("name=\"from\"[\\s\\S]*?\r\n\r\n(\\d+)").find(body)?.groupValues?.get(1)}".toByteArray()
            ex.responseHeaders.add("Content-Type", if (json != null) "application/json;charset=UTF-8" else "application/octet-stream")
            ex.sendResponseHeaders(200, bytes.size.toLong())
            ex.responseBody.use { it.write(bytes) }
        }
        start()
    }

    init {
        System.setProperty("office.convert.base", "http://127.0.0.1:${server.address.port}/CloudProcessor/")
    }
}
