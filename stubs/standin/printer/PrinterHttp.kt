/*
 * Stand-in printer (a device, not rebuilt): the printer's own HTTPS endpoints and the setup AP's, on
 * 127.0.0.1:443 with a self-signed certificate (the app trusts any). Paths: /phoenix/... (device info, the
 * MIB with the administrator password, the online-configuration approvals; Digest auth), /serio_smp/...
 * (copy sessions, PrinterHttpSerio) and /wlan/setup (the setup AP's WAW3 commands, Waw3Setup). Every
 * request is kept, one line each, in target/standin/printer/requests.log.
 */
package standin.printer

import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import java.io.File
import java.io.InputStream
import java.net.InetAddress
import java.net.Socket
import java.net.URLDecoder
import java.security.KeyStore
import java.security.MessageDigest
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicInteger
import javax.net.ssl.KeyManagerFactory
import javax.net.ssl.SSLContext
import kotlin.concurrent.thread

internal object PrinterHttp {
    class Request(val method: String, val path: String, val query: Map<String, String>, val headers: Map<String, String>, val body: String)
    class Response(val code: Int, val body: String = "", val type: String = "application/json", val headers: Map<String, String> = emptyMap())

    private const val REALM = "printer"
    private const val PASSWORD_KEY = "1.3.6.1.4.1.2435.2.3.9.4.2.1.5.8.2.1.0"
    private const val CLOCK_KEY = "1.3.6.1.4.1.2435.2.3.9.4.2.1.5.8.1.6.0"
    private const val INSTALLED_KEY = "oid.1.3.6.1.4.1.2435.2.3.9.4.2.1.5.5.98.0"
    private val gson = Gson()
    private val ids = AtomicInteger()
    /** Approval tokens handed out, and the online-configuration jobs (id to source and value). */
    private val tokens = ConcurrentHashMap.newKeySet<String>()
    private val jobs = ConcurrentHashMap<String, Pair<String, String?>>()

    private var server: java.net.ServerSocket? = null

    /** The printer leaves the phone's network: HTTPS stops answering. */
    fun stop() { server?.close(); server = null }

    fun start(settings: PrinterSettings) {
        val server = tls(settings.folder).serverSocketFactory.createServerSocket(443, 32, InetAddress.getByName("127.0.0.1")).also { this.server = it }
        thread(isDaemon = true, name = "printer-https") {
            while (true) {
                val socket = runCatching { server.accept() }.getOrElse { if (server.isClosed) return@thread else throw it }
                thread(isDaemon = true) { runCatching { socket.use { serve(it, settings) } } }
            }
        }
    }

    /**
     * The printer's certificate, made once with keytool. Conscrypt serves it (the TLS the test host installs
     * for the app; the JVM's own TLS cannot start while Conscrypt is the first provider).
     */
    private fun tls(folder: File): SSLContext {
        val store = File(folder, "https.p12")
        if (!store.isFile) ProcessBuilder(File(System.getProperty("java.home"), "bin/keytool").path, "-genkeypair", "-alias", "printer",
            "-keyalg", "RSA", "-keysize", "2048", "-dname", "CN=127.0.0.1", "-ext", "SAN=ip:127.0.0.1", "-validity", "3650",
            "-storetype", "PKCS12", "-keystore", store.path, "-storepass", "printer", "-keypass", "printer").inheritIO().start().waitFor()
        val keys = KeyStore.getInstance("PKCS12", "SUN").apply { store.inputStream().use { load(it, "printer".toCharArray()) } }
        val kmf = KeyManagerFactory.getInstance("SunX509").apply { init(keys, "printer".toCharArray()) }
        return standin.tlsContext().apply { init(kmf.keyManagers, null, null) }
    }

    /** HTTP/1.1 requests on one connection until the client closes it. */
    private fun serve(socket: Socket, settings: PrinterSettings) {
        val input = socket.getInputStream().buffered()
        while (true) {
            val head = generateSequence { line(input) }.takeWhile { it.isNotEmpty() }.toList()
            if (head.isEmpty()) return
            val (method, target) = head[0].split(" ")
            val headers = head.drop(1).associate { it.substringBefore(':').trim().lowercase() to it.substringAfter(':').trim() }
            val length = headers["content-length"]?.toInt() ?: 0
            val body = String(ByteArray(length).also { var n = 0; while (n < length) n += input.read(it, n, length - n) })
            val query = target.substringAfter('?', "").split('&').filter { it.isNotEmpty() }
                .associate { URLDecoder.decode(it.substringBefore('='), "UTF-8") to URLDecoder.decode(it.substringAfter('=', ""), "UTF-8") }
            val request = Request(method, target, query, headers, body)
            synchronized(this) { File(settings.folder, "requests.log").appendText("$method $target ${body.replace("\r", "").replace("\n", "\\n")}\n") }
            val path = target.substringBefore('?')
            val response = when {
                path.startsWith("/phoenix/") -> phoenix(request, path.removePrefix("/phoenix/"), settings)
                path.startsWith("/serio_smp/") -> PrinterHttpSerio.handle(request, path.removePrefix("/serio_smp/"), settings)
                path == "/wlan/setup" -> Waw3Setup.handle(request, settings)
                else -> Response(404)
            }
            val bytes = response.body.toByteArray()
            val extra = response.headers.entries.joinToString("") { "${it.key}: ${it.value}\r\n" }
            socket.getOutputStream().apply {
                write(("HTTP/1.1 ${response.code} ${if (response.code < 400) "OK" else "Error"}\r\nContent-Type: ${response.type}\r\n" +
                    "Content-Length: ${bytes.size}\r\n$extra\r\n").toByteArray() + bytes)
                flush()
            }
        }
    }

    private fun line(input: InputStream): String? {
        val line = StringBuilder()
        while (true) {
            val c = input.read()
            if (c < 0) return if (line.isEmpty()) null else line.toString()
            if (c == '\n'.code) return line.toString().trimEnd('\r')
            line.append(c.toChar())
        }
    }

    private fun md5(text: String) = MessageDigest.getInstance("MD5").digest(text.toByteArray()).joinToString("") { "%02x".format(it) }

    /** The user whose Digest answer is right for one of [users] (name to password), or null. */
    private fun digestUser(request: Request, users: Map<String, String>): String? {
        val header = request.headers["authorization"]?.takeIf { it.startsWith("Digest ") } ?: return null
        val p = Regex("(\\w+)=(?:\"([^\"]*)\"|([^,\\s]*))").findAll(header.substring(7))
            .associate { it.groupValues[1] to it.groupValues[2].ifEmpty { it.groupValues[3] } }
        val user = p["username"] ?: return null
        val ha1 = md5("$user:$REALM:${users[user] ?: return null}")
        val ha2 = md5("${request.method}:${p["uri"]}")
        val expected = if (p["qop"] != null) md5("$ha1:${p["nonce"]}:${p["nc"]}:${p["cnonce"]}:${p["qop"]}:$ha2") else md5("$ha1:${p["nonce"]}:$ha2")
        return user.takeIf { p["realm"] == REALM && p["response"] == expected }
    }

    private fun challenge() = Response(401, "", "text/plain",
        mapOf("WWW-Authenticate" to "Digest realm=\"$REALM\", qop=\"auth\", algorithm=MD5, nonce=\"${UUID.randomUUID()}\""))

    /**
     * The device API. The MIB takes the administrator (admin and the EWS password; the default account
     * Public/0000 too while the password is still the initial one and the installation is not reported
     * done, as first installation writes, or when `ews.password.required` is false); the other paths take
     * either account.
     */
    private fun phoenix(request: Request, path: String, settings: PrinterSettings): Response {
        val admin = mapOf("admin" to (settings["ews.password"] ?: ""))
        val users = admin + ("Public" to "0000")
        val method = request.headers["x-http-method-override"] ?: request.method
        if (path == "mib") {
            val open = settings["ews.password.required"] == "false" ||
                (settings["ews.password"] == settings["ews.password.initial"] && settings[INSTALLED_KEY] != "i:1")
            digestUser(request, if (open) users else admin) ?: return challenge()
            return mib(request.body, settings)
        }
        digestUser(request, users) ?: return challenge()
        if (path == "device_info") {
            val file = settings["${request.query["name"]}.${request.query["src"]}"]?.let(::File)?.takeIf { it.isFile } ?: return Response(404)
            return Response(200, file.readText(), "text/xml")
        }
        if (!path.startsWith("approval/")) return Response(404)
        val token = request.headers["x-mfp-approval-token"]
        if (path != "approval/token" || method != "POST") { if (token !in tokens) return Response(403) }
        val job = request.query["job_id"]?.let { id -> jobs[id] ?: return Response(404) }
        val src = request.query["src"]
        return when ("$method $path") {
            // A new token; the person at the printer answers it (online.approval: 1 waiting, 2 approved, 3 denied).
            "POST approval/token" -> Response(200, gson.toJson(mapOf("approval_token" to "AT${ids.incrementAndGet()}", "error_code" to 0)))
                .also { tokens += gson.fromJson(it.body, JsonObject::class.java)["approval_token"].asString }
            "GET approval/token/status" -> Response(200, gson.toJson(mapOf("status" to (settings["online.approval"] ?: "1"))))
            "DELETE approval/token" -> Response(200).also { tokens -= token }
            // The printer's setting named by src: boc.status (online functions) as a number, others as a type.
            "GET approval/job" -> Response(200, if (src == "boc.status") "{\"status\":${settings.int("online.boc.status")}}"
                else gson.toJson(mapOf("type" to settings["online.$src"])))
            // A job that changes a setting (src and value) or hands out a resource (boc.device_token).
            "PUT approval/job", "POST approval/job" -> {
                val id = "J${ids.incrementAndGet()}"
                jobs[id] = (src ?: "") to request.query["value"]
                request.query["value"]?.let { settings["online.$src"] = it }
                Response(200, gson.toJson(mapOf("error_code" to 0, "job_id" to id)))
            }
            "GET approval/job/status" -> Response(200, gson.toJson(mapOf("status" to 2, "error_code" to 0) +
                (if (job!!.first == "boc.device_token") mapOf("resources" to listOf(mapOf("id" to "token", "name" to "device_token"))) else emptyMap())))
            "GET approval/job/resource" -> if (job!!.first == "boc.device_token" && request.query["resource_id"] == "token")
                Response(200, gson.toJson(mapOf("token" to settings["online.boc.device_token"]))) else Response(404)
            "DELETE approval/job" -> Response(204).also { jobs -= request.query["job_id"]!! }
            else -> Response(404)
        }
    }

    /**
     * MIB writes: each key of {"request":[{key, string_value|int_value|hex_value}]} is set and answered with
     * status 0. The administrator password and the clock (8 bytes: year, month, day, hour, minute, second,
     * hundredths) change the printer; other keys are kept as oid.<key> (s:, i: or x: and the value, as the
     * SNMP agent answers them). Status 5 while the password is still
     * the initial one. Once both are set, the panel ends a pending installation.
     */
    private fun mib(body: String, settings: PrinterSettings): Response {
        val results = JsonParser.parseString(body).asJsonObject["request"].asJsonArray.map { it.asJsonObject }.map { item ->
            val key = item["key"].asString
            val kind = listOf("string_value", "int_value", "hex_value").firstOrNull { item.has(it) }
            val value = kind?.let { item[it].asString }
            key to when {
                value == null -> -2
                key == PASSWORD_KEY -> if (value.isEmpty()) -2 else 0.also { settings["ews.password"] = value }
                key == CLOCK_KEY -> if (value.length != 16) -2 else 0.also {
                    val b = value.chunked(2).map { it.toInt(16) }
                    val time = Calendar.getInstance().apply { set(b[0] * 256 + b[1], b[2] - 1, b[3], b[4], b[5], b[6]) }
                    settings["clock"] = SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(time.time)
                }
                else -> 0.also { settings["oid.$key"] = "${kind!![0].let { if (it == 'h') 'x' else it }}:$value" }
            }
        }
        val initial = settings["ews.password"] == settings["ews.password.initial"]
        // A printer that reports its installation: the panel ends it (the object reads 1) once the password and clock are set.
        if (settings[INSTALLED_KEY] != null && !initial && !settings["clock"].isNullOrEmpty()) settings[INSTALLED_KEY] = "i:1"
        return Response(200, gson.toJson(mapOf("response" to results.map { mapOf("key" to it.first, "status" to it.second) }) +
            (if (initial) mapOf("status" to "5") else emptyMap())))
    }
}
