/*
 * Stand-in server (the vendor's update site: the setup-guide redirect, its guide pages and the
 * genuine-supplies check, not rebuilt), on 127.0.0.1:18097 (settings `qsg.redirect.url`,
 * `genuine.check.url`). The redirect (/device/redirect.aspx) answers Result 0 and the URL of the
 * guide page for the device and panel it was sent (Result 1 and no URL without them); the guide
 * page (/qsg/guide) names the model and the panel, fax, shake and scan it was asked for. The check
 * (/Genuine/Redirect/urlcheck.aspx) answers "exist" for a model listed in genuine.txt (setting
 * `standin.genuine.list`), "none" for another and "error" without one. The request line is read up
 * to its last space, as the app sends the model's name as it is (spaces too).
 */
package standin.server

import java.io.File
import java.net.BindException
import java.net.InetAddress
import java.net.ServerSocket
import java.net.URLDecoder
import java.net.URLEncoder
import kotlin.concurrent.thread

internal object GuideServer {
    const val PORT = 18097

    private fun esc(s: String) = s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;")

    internal fun start() {
        val server = try { ServerSocket(PORT, 8, InetAddress.getLoopbackAddress()) } catch (e: BindException) { return }
        thread(isDaemon = true, name = "standin-guide") {
            while (true) runCatching { server.accept().use { socket ->
                val input = socket.getInputStream().bufferedReader(Charsets.ISO_8859_1)
                val line = input.readLine().orEmpty()
                while (!input.readLine().isNullOrEmpty()) Unit
                val target = line.substringAfter(' ').substringBeforeLast(' ')
                val query = target.substringAfter('?', "").split('&').filter { it.isNotEmpty() }
                    .associate { URLDecoder.decode(it.substringBefore('='), "UTF-8") to URLDecoder.decode(it.substringAfter('=', ""), "UTF-8") }
                val (type, body) = when (target.substringBefore('?')) {
                    "/device/redirect.aspx" -> {
                        val found = !query["device"].isNullOrEmpty() && !query["panel"].isNullOrEmpty()
                        val url = "http://127.0.0.1:$PORT/qsg/guide?" + listOf("device", "panel", "fax", "shake", "scan", "lang")
                            .joinToString("&") { "$it=" + URLEncoder.encode(query[it].orEmpty(), "UTF-8") }
                        "text/xml" to "<?xml version=\"1.0\" encoding=\"utf-8\"?><Response><Result>${if (found) 0 else 1}</Result>" +
                            "<URL>${if (found) esc(url) else ""}</URL></Response>"
                    }
                    "/qsg/guide" -> "text/html" to "<html><body><h1>Set up your ${esc(query["device"].orEmpty())}</h1><p>Panel " +
                        "${esc(query["panel"].orEmpty())}, fax ${esc(query["fax"].orEmpty())}, shake ${esc(query["shake"].orEmpty())}, scan " +
                        "${esc(query["scan"].orEmpty())}: follow the steps on the printer's panel.</p></body></html>"
                    "/Genuine/Redirect/urlcheck.aspx" -> "text/plain" to when (query["model"].orEmpty()) {
                        "" -> "error"
                        in File(System.getProperty("standin.genuine.list", "stubs/standin/server/genuine.txt")).readLines().map { it.trim() } -> "exist"
                        else -> "none"
                    }
                    else -> "text/plain" to ""
                }
                val bytes = body.toByteArray()
                socket.getOutputStream().write(("HTTP/1.1 ${if (body.isEmpty()) "404 Not Found" else "200 OK"}\r\nContent-Type: $type; charset=utf-8\r\n" +
                    "Content-Length: ${bytes.size}\r\nConnection: close\r\n\r\n").toByteArray() + bytes)
            } }
        }
        setting("qsg.redirect.url", "http://127.0.0.1:$PORT/device/redirect.aspx")
        setting("genuine.check.url", "http://127.0.0.1:$PORT/Genuine/Redirect/urlcheck.aspx")
    }
}
