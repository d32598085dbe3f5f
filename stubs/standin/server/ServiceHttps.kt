/*
 * Stand-in servers (the vendor's services, not rebuilt): what the service API, the portal and the
 * BOL API share. The app's service client allows TLS only (OkHttp's MODERN_TLS spec, no
 * cleartext), and the portal names the BOL API as the base of that client's login-token and link
 * calls, so these servers speak HTTPS on 127.0.0.1 with one key made by keytool
 * (target/standin/server/tls.p12, SAN ip:127.0.0.1); the key is this JVM's trust store
 * (javax.net.ssl.trustStore) unless one is already set, then it is added to a copy of that one.
 */
package standin.server

import com.google.gson.Gson
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpsConfigurator
import com.sun.net.httpserver.HttpsServer
import java.io.File
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.security.KeyStore
import java.util.Collections
import java.util.UUID
import java.util.concurrent.Executors
import javax.net.ssl.KeyManagerFactory
import javax.net.ssl.SSLContext

internal object ServiceHttps {
    /** Where the servers keep what they are sent (accounts, links, jobs, scans). */
    val folder = File(System.getProperty("standin.server.folder", "target/standin/server")).apply { mkdirs() }
    private const val PASS = "standin"
    /** Each request as "METHOD /path?query" (with the Authorization header's kind), in the order received. */
    val requests: MutableList<String> = Collections.synchronizedList(ArrayList())

    private val keys: KeyStore by lazy {
        val file = File(folder, "tls.p12")
        if (!file.exists()) {
            ProcessBuilder(System.getProperty("java.home") + "/bin/keytool", "-genkeypair", "-keyalg", "RSA", "-alias", "standin",
                "-dname", "CN=127.0.0.1", "-ext", "SAN=ip:127.0.0.1", "-validity", "3650", "-storetype", "PKCS12",
                "-storepass", PASS, "-keystore", file.path).redirectErrorStream(true).start().waitFor()
        }
        KeyStore.getInstance("PKCS12").apply { file.inputStream().use { load(it, PASS.toCharArray()) } }
    }

    private val tls: SSLContext by lazy {
        val kmf = KeyManagerFactory.getInstance("SunX509").apply { init(keys, PASS.toCharArray()) }
        trust()
        // Conscrypt serves (the TLS the test host installs for the app; the JVM's own TLS cannot start while Conscrypt is the first provider)
        SSLContext.getInstance("TLS", Class.forName("org.conscrypt.Conscrypt").getMethod("newProvider").invoke(null) as java.security.Provider)
            .apply { init(kmf.keyManagers, null, null) }
    }

    /** Makes the key trusted by the clients of this JVM (OkHttp reads the trust-store settings per client). */
    private fun trust() {
        val given = System.getProperty("javax.net.ssl.trustStore")
        val store = KeyStore.getInstance("PKCS12").apply { load(null, null) }
        if (given != null) {
            val type = System.getProperty("javax.net.ssl.trustStoreType", KeyStore.getDefaultType())
            val old = KeyStore.getInstance(type).apply {
                File(given).inputStream().use { load(it, System.getProperty("javax.net.ssl.trustStorePassword")?.toCharArray()) }
            }
            for (alias in old.aliases()) old.getCertificate(alias)?.let { store.setCertificateEntry(alias, it) }
        }
        store.setCertificateEntry("standin-server", keys.getCertificate("standin"))
        val file = File(folder, "trust.p12")
        file.outputStream().use { store.store(it, PASS.toCharArray()) }
        System.setProperty("javax.net.ssl.trustStore", file.absolutePath)
        System.setProperty("javax.net.ssl.trustStorePassword", PASS)
        System.setProperty("javax.net.ssl.trustStoreType", "PKCS12")
    }

    /**
     * Starts an HTTPS server on 127.0.0.1:[port] whose requests go to [handle]; points [setting]
     * at it (its base address and [suffix]) unless the setting is already given. Returns the base address.
     */
    fun start(port: Int, setting: String, suffix: String = "", handle: (Call) -> Unit): String {
        val server = HttpsServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), port), 16)
        server.httpsConfigurator = HttpsConfigurator(tls)
        server.executor = Executors.newCachedThreadPool { Thread(it, "standin-$port").apply { isDaemon = true } }
        server.createContext("/") { ex ->
            requests += "${ex.requestMethod} ${ex.requestURI} ${ex.requestHeaders.getFirst("Authorization")?.substringBefore(' ').orEmpty()}"
            try {
                handle(Call(ex))
            } catch (e: Exception) {
                e.printStackTrace()
                runCatching { Call(ex).json(500, mapOf("success" to false, "code" to "E900", "message" to e.toString())) }
            } finally {
                ex.close()
            }
        }
        server.start()
        val base = "https://127.0.0.1:$port"
        if (System.getProperty(setting) == null) System.setProperty(setting, base + suffix)
        return base
    }

    fun newToken(): String = UUID.randomUUID().toString().replace("-", "")
}

/** One request: its method, path, query and body fields, headers; answers as JSON, a page or bytes. */
internal class Call(private val ex: HttpExchange) {
    val method: String = ex.requestMethod
    val path: String = ex.requestURI.path.trimStart('/')
    val body: ByteArray by lazy { ex.requestBody.readBytes() }
    val query: Map<String, List<String>> = parse(ex.requestURI.rawQuery)
    val form: Map<String, List<String>> by lazy {
        if (ex.requestHeaders.getFirst("Content-Type").orEmpty().startsWith("application/x-www-form-urlencoded")) parse(String(body)) else emptyMap()
    }
    val json: Map<String, Any?> by lazy {
        @Suppress("UNCHECKED_CAST")
        runCatching { Gson().fromJson(String(body), Map::class.java) as Map<String, Any?> }.getOrNull().orEmpty()
    }

    fun header(name: String): String? = ex.requestHeaders.getFirst(name)
    /** The token of an `Authorization: Bearer` header. */
    val bearer: String? get() = header("Authorization")?.takeIf { it.startsWith("Bearer ") }?.removePrefix("Bearer ")?.takeIf { it.isNotBlank() }
    fun param(name: String): String? = (query[name] ?: form[name])?.firstOrNull()

    fun json(code: Int, value: Any) = send(code, "application/json", Gson().toJson(value).toByteArray())
    fun page(code: Int, html: String) = send(code, "text/html; charset=utf-8", "<!DOCTYPE html><html><body>$html</body></html>".toByteArray())
    fun redirect(location: String) {
        ex.responseHeaders.add("Location", location)
        ex.sendResponseHeaders(302, -1)
    }
    fun send(code: Int, type: String, bytes: ByteArray) {
        ex.responseHeaders.add("Content-Type", type)
        ex.sendResponseHeaders(code, if (bytes.isEmpty()) -1 else bytes.size.toLong())
        if (bytes.isNotEmpty()) ex.responseBody.use { it.write(bytes) }
    }

    private companion object {
        fun parse(raw: String?): Map<String, List<String>> = raw.orEmpty().split('&').filter { it.isNotEmpty() }
            .map { it.substringBefore('=') to URLDecoder.decode(it.substringAfter('=', ""), "UTF-8") }
            .groupBy({ it.first }, { it.second })
    }
}
