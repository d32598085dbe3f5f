/* Stand-in servers: the Office conversion server, the firmware server, the usage-log server and the setup-guide server. */
package standin.server

import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpHandler
import com.sun.net.httpserver.HttpServer
import java.io.File
import java.net.BindException
import java.net.InetAddress
import java.net.InetSocketAddress
import java.util.concurrent.Executors

internal object SupportServers {
    /** Where the servers keep what they are sent. */
    val folder = File(System.getProperty("standin.server.folder", "target/standin/server"))

    fun start() {
        ConversionServer.start()
        FirmwareServer.start()
        UsageLogServer.start()
        GuideServer.start()
    }
}

/** Points [key] at a stand-in unless the setting is already given. */
internal fun setting(key: String, value: String) {
    if (System.getProperty(key) == null) System.setProperty(key, value)
}

/** An HTTP server on 127.0.0.1:[port] with [handler] under [path]; null when the port is taken (started in another sandbox). */
internal fun serve(port: Int, path: String, handler: HttpHandler): HttpServer? = try {
    HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0).apply {
        createContext(path) { ex ->
            try {
                handler.handle(ex)
            } catch (e: Exception) {
                e.printStackTrace()
                ex.reply(500, "text/plain", e.toString().toByteArray())
            }
        }
        executor = Executors.newCachedThreadPool { Thread(it).apply { isDaemon = true } }
        start()
    }
} catch (e: BindException) {
    null
}

internal fun HttpExchange.reply(code: Int, type: String, body: ByteArray) {
    responseHeaders.add("Content-Type", type)
    sendResponseHeaders(code, if (body.isEmpty()) -1 else body.size.toLong())
    responseBody.use { it.write(body) }
}

/** The parts of a multipart/form-data body: name to (file name or null, content). */
internal fun formParts(contentType: String?, body: ByteArray): Map<String, Pair<String?, ByteArray>> {
    val boundary = contentType?.substringAfter("boundary=", "")?.trim('"').orEmpty()
    if (boundary.isEmpty()) return emptyMap()
    return String(body, Charsets.ISO_8859_1).split("--$boundary").mapNotNull { part ->
        val head = part.substringBefore("\r\n\r\n", "")
        val name = Regex("; name=\"([^\"]*)\"").find(head)?.groupValues?.get(1) ?: return@mapNotNull null
        val file = Regex("filename=\"([^\"]*)\"").find(head)?.groupValues?.get(1)
        name to (file to part.substringAfter("\r\n\r\n").removeSuffix("\r\n").toByteArray(Charsets.ISO_8859_1))
    }.toMap()
}
