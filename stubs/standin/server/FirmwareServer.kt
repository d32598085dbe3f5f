/*
 * Stand-in server (the vendor's firmware notice and update service, not rebuilt), answering from the
 * version list stubs/standin/server/firmware/versions.txt (or the folder the setting
 * `standin.firmware.folder` names). On 127.0.0.1:18091 (settings `firmware.notice.url`,
 * `firmware.update.url`): the notice names each firmware id of the printer's model whose listed
 * version is newer than the one sent; the update answers the download PATH (and DLTIME) of the
 * listed file for a newer version, no PATH otherwise. The files download over HTTPS from
 * 127.0.0.1:18092 (the app turns the PATH into https), with a certificate made by keytool that
 * URL connections of this JVM trust besides their usual ones.
 */
package standin.server

import com.sun.net.httpserver.HttpsConfigurator
import com.sun.net.httpserver.HttpsServer
import java.io.File
import java.net.InetAddress
import java.net.InetSocketAddress
import java.security.KeyStore
import java.security.cert.X509Certificate
import java.util.Collections
import javax.net.ssl.HttpsURLConnection
import javax.net.ssl.KeyManagerFactory
import javax.net.ssl.SSLContext
import javax.net.ssl.TrustManagerFactory
import javax.net.ssl.X509TrustManager

object FirmwareServer {
    const val PORT = 18091
    const val DOWNLOAD_PORT = 18092
    val folder = File(System.getProperty("standin.firmware.folder", "stubs/standin/server/firmware"))

    /** What the server was sent: "path body". */
    val requests: MutableList<String> = Collections.synchronizedList(ArrayList())

    class Firmware(val model: String, val id: String, val version: String, val file: String)

    /** The version list, read on every request. */
    fun versions(): List<Firmware> = File(folder, "versions.txt").readLines().map { it.trim() }
        .filter { it.isNotEmpty() && !it.startsWith("#") }.map { it.split(Regex("\\s+")).let { f -> Firmware(f.dropLast(3).joinToString(" "), f[f.size - 3], f[f.size - 2], f[f.size - 1]) } }

    /** Compares dotted versions part by part, numerically where both parts are numbers. */
    fun compare(a: String, b: String): Int {
        val x = a.split('.')
        val y = b.split('.')
        for (i in 0 until maxOf(x.size, y.size)) {
            val p = x.getOrElse(i) { "0" }
            val q = y.getOrElse(i) { "0" }
            val c = if (p.toIntOrNull() != null && q.toIntOrNull() != null) p.toInt().compareTo(q.toInt()) else p.compareTo(q)
            if (c != 0) return c
        }
        return 0
    }

    private fun text(xml: String, tag: String) = Regex("<$tag>(.*?)</$tag>", RegexOption.IGNORE_CASE).find(xml)?.groupValues?.get(1)?.let(::unescape)
    private fun unescape(s: String) = s.replace("&lt;", "<").replace("&gt;", ">").replace("&quot;", "\"").replace("&#39;", "'").replace("&amp;", "&")
    private fun escape(s: String) = s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;")

    /** The listed firmware for [model] and [id] newer than [version]. */
    private fun newer(model: String?, id: String, version: String?) =
        versions().firstOrNull { it.model == model && it.id == id && version != null && compare(it.version, version) > 0 }

    internal fun start() {
        serve(PORT, "/") { ex ->
            val body = ex.requestBody.readBytes().toString(Charsets.UTF_8)
            requests += "${ex.requestURI.path} $body"
            val model = text(body, "Name")
            val answer = when (ex.requestURI.path) {
                "/KNE_NOTICE_SSL/version.asmx/notice" -> {
                    val firms = Regex("<Id>(.*?)</Id><Version>(.*?)</Version>").findAll(body)
                        .mapNotNull { newer(model, unescape(it.groupValues[1]), unescape(it.groupValues[2])) }
                    "<ResponseInfo><ModelInfo><Name>${escape(model.orEmpty())}</Name><Spec>${escape(text(body, "Spec").orEmpty())}</Spec>" +
                        firms.joinToString("") { "<FirmInfo><Id>${escape(it.id)}</Id><NewVersion>${escape(it.version)}</NewVersion></FirmInfo>" } +
                        "</ModelInfo></ResponseInfo>"
                }
                "/kne_bh7_update_nt_ssl/ifax2.asmx/fileUpdate" -> {
                    val firm = newer(model, text(body, "FIRMCATEGORY").orEmpty(), text(text(body, "FIRMINFO").orEmpty(), "VERSION"))
                    "<RESPONSEINFO><FIRMUPDATEINFO>" + (firm?.let {
                        "<FIRMCATEGORY>${escape(it.id)}</FIRMCATEGORY><VERSION>${escape(it.version)}</VERSION>" +
                            "<PATH>http://127.0.0.1:$DOWNLOAD_PORT/firmware/${it.file}</PATH>" +
                            "<DLTIME>${File(folder, it.file).length() / 1_000_000 + 1}</DLTIME>"
                    } ?: "") + "</FIRMUPDATEINFO></RESPONSEINFO>"
                }
                else -> null
            }
            if (answer == null) ex.reply(404, "text/plain", ByteArray(0))
            else ex.reply(200, "text/xml; charset=utf-8", "<?xml version=\"1.0\" encoding=\"utf-8\"?>$answer".toByteArray())
        } ?: return
        setting("firmware.notice.url", "http://127.0.0.1:$PORT/KNE_NOTICE_SSL/version.asmx/notice")
        setting("firmware.update.url", "http://127.0.0.1:$PORT/kne_bh7_update_nt_ssl/ifax2.asmx/fileUpdate")
        startDownloads()
    }

    /** Serves the listed files over HTTPS and has URL connections trust its certificate. */
    private fun startDownloads() {
        val store = File.createTempFile("firmware", ".p12").apply { delete(); deleteOnExit() }
        ProcessBuilder(System.getProperty("java.home") + "/bin/keytool", "-genkeypair", "-keyalg", "RSA", "-alias", "firmware",
            "-dname", "CN=127.0.0.1", "-ext", "SAN=ip:127.0.0.1", "-storetype", "PKCS12", "-storepass", "secret",
            "-keystore", store.path).redirectErrorStream(true).start().apply { inputStream.readBytes() }.waitFor()
        val keys = KeyStore.getInstance("PKCS12").apply { store.inputStream().use { load(it, "secret".toCharArray()) } }
        val kmf = KeyManagerFactory.getInstance("SunX509").apply { init(keys, "secret".toCharArray()) }
        HttpsServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), DOWNLOAD_PORT), 0).apply {
            httpsConfigurator = HttpsConfigurator(standin.tlsContext().apply { init(kmf.keyManagers, null, null) })
            createContext("/firmware/") { ex ->
                requests += "${ex.requestURI.path} "
                val name = ex.requestURI.path.removePrefix("/firmware/")
                val file = File(folder, name).takeIf { f -> versions().any { it.file == name } && f.isFile }
                if (file == null) ex.reply(404, "text/plain", ByteArray(0)) else ex.reply(200, "application/octet-stream", file.readBytes())
            }
            start()
        }
        val own = keys.getCertificate("firmware")
        val trust = object : X509TrustManager {
            fun system() = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm())
                .apply { init(null as KeyStore?) }.trustManagers.filterIsInstance<X509TrustManager>().first()
            override fun checkClientTrusted(chain: Array<X509Certificate>, type: String) = system().checkClientTrusted(chain, type)
            override fun checkServerTrusted(chain: Array<X509Certificate>, type: String) {
                if (chain.firstOrNull() != own) system().checkServerTrusted(chain, type)
            }
            override fun getAcceptedIssuers(): Array<X509Certificate> = system().acceptedIssuers
        }
        HttpsURLConnection.setDefaultSSLSocketFactory(standin.tlsContext().apply { init(null, arrayOf(trust), null) }.socketFactory)
    }
}
