/*
 * Stand-in server (the vendor's usage-log server, not rebuilt): listens where the usage logger's
 * `branalytics.baseUrl` (src/main/assets/BfLogger.properties) points. `ping/` answers 200 with the
 * caller's address in the Host header (the logger writes it into the records); `file/` takes the
 * multipart upload (clientId and the gzip of the log files) and keeps the file under
 * target/standin/server/bflog/<clientId>/.
 */
package standin.server

import java.io.File
import java.net.URL
import java.util.Properties

object UsageLogServer {
    val folder = File(SupportServers.folder, "bflog")

    internal fun start() {
        val base = URL(Properties().apply { File("src/main/assets/BfLogger.properties").inputStream().use { load(it) } }
            .getProperty("branalytics.baseUrl"))
        serve(base.port, base.path) { ex ->
            when (ex.requestURI.path.removePrefix(base.path).trimEnd('/')) {
                "ping" -> {
                    ex.responseHeaders.add("Host", ex.remoteAddress.address.hostAddress)
                    ex.reply(200, "text/plain", "OK".toByteArray())
                }
                "file" -> {
                    val parts = formParts(ex.requestHeaders.getFirst("Content-Type"), ex.requestBody.readBytes())
                    val (name, content) = parts["file"] ?: (null to null)
                    val client = parts["clientId"]?.second?.toString(Charsets.UTF_8)?.trim()
                    if (name.isNullOrEmpty() || content == null || client.isNullOrEmpty()) ex.reply(400, "text/plain", "no file".toByteArray())
                    else {
                        File(folder, File(client).name).apply { mkdirs() }.resolve(File(name).name).writeBytes(content)
                        ex.reply(200, "text/plain", "OK".toByteArray())
                    }
                }
                else -> ex.reply(404, "text/plain", ByteArray(0))
            }
        }
    }
}
