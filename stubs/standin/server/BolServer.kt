/*
 * Stand-in server (the vendor's BOL API, not rebuilt) on https://127.0.0.1:18082, setting
 * `net.ellazo.api.base`: printer activation (a printer ticket, used once, or a login token this
 * server issued for the account and printer) and revocation; per activated printer its push
 * (notification) tokens, its push-scan profile and scans, its remote-print jobs, its MIB
 * subscription and its status (the stand-in printer's state as the printer reports it: online, its
 * condition and, when not running, its message as the alert); for a signed-in account (portal token as Bearer) login tokens, the link of a
 * printer to the account, its link state and services. The notification API is served here too,
 * under api/v1/ (the app sends it through the same client and address). Each printer keeps its
 * files in target/standin/server/bol/<its token>/: print/ the uploaded jobs, scans/ the scans the
 * printer pushed (<id>.pdf, thumbnail <id>.jpg), mib.properties the values it reported. The printer's
 * own calls (ofs/dev/, with the device token the link named): its push-scan profile, and a scan it
 * pushes, kept for each activation of that printer.
 */
package standin.server

import com.google.gson.JsonParser
import java.io.ByteArrayOutputStream
import java.io.File
import java.util.Properties
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicInteger
import javax.imageio.ImageIO
import org.apache.pdfbox.Loader
import org.apache.pdfbox.rendering.PDFRenderer

internal object BolServer {
    const val PORT = 18082
    lateinit var base: String

    /** An activated printer: its serial when known (activation by login token), account, push tokens and subscribed OIDs. */
    class Printer(val token: String, val serial: String?, val account: String?) {
        val pushTokens: MutableSet<String> = ConcurrentHashMap.newKeySet()
        val subscribed: MutableSet<String> = ConcurrentHashMap.newKeySet()
        var profile: Map<String, Any?>? = null
        val folder = File(ServiceHttps.folder, "bol/$token").apply { mkdirs() }
        val mib = File(folder, "mib.properties")
    }

    val printers = ConcurrentHashMap<String, Printer>()
    private val usedTickets: MutableSet<String> = ConcurrentHashMap.newKeySet()
    /** Login tokens: the account and the printer (serial, or "" for none) each was issued for. */
    private val loginTokens = ConcurrentHashMap<String, Pair<String, String>>()
    /** Printer serial -> account it is linked to; device token -> serial; account -> printer it last asked about. */
    val links = ConcurrentHashMap<String, String>()
    private val deviceTokens = ConcurrentHashMap<String, String>()
    private val lastSerial = ConcurrentHashMap<String, String>()
    private val jobIds = AtomicInteger()

    /** What an activated printer reports to the service at once: its client enabled and registered. */
    private val reported = mapOf("1.3.6.1.4.1.2435.2.4.3.2435.5.36.32.0" to "1", "1.3.6.1.4.1.2435.2.4.3.2435.5.36.33.0" to "2",
        "1.3.6.1.4.1.2435.2.4.3.2435.5.44.3.1.5.1" to "0", "1.3.6.1.4.1.2435.2.4.3.2435.5.44.4.0" to "1")

    fun loginTokenAccount(token: String?): String? = token?.let { loginTokens[it]?.first }

    fun start() {
        base = ServiceHttps.start(PORT, "net.ellazo.api.base", "/", ::handle)
    }

    private fun ok(vararg more: Pair<String, Any?>) = mapOf("success" to true, "code" to "N001", "message" to "") + more
    private fun fail(code: String, message: String) = mapOf("success" to false, "code" to code, "message" to message)

    private fun handle(call: Call) {
        val path = call.path
        when {
            path.startsWith("api/v1/") -> NotificationServer.handle(call)
            path == "ofs/svc/token" && call.method == "POST" -> activate(call)
            path == "ofs/svc/token" && call.method == "DELETE" ->
                call.json(200, if (printers.remove(call.param("access_token")) != null) ok() else fail("E001", "unknown token"))
            path.startsWith("ofs/svc/") && !path.startsWith("ofs/svc/portal/") -> {
                val printer = printers[call.header("Access-Token")]
                    ?: return if (path.startsWith("ofs/svc/scan/data") && call.method == "GET" || path.startsWith("ofs/svc/scan/thumbnail"))
                        call.json(401, fail("E001", "unknown token")) else call.json(200, fail("E001", "unknown token"))
                printerCall(call, printer, path.removePrefix("ofs/svc/"))
            }
            path.startsWith("ofs/dev/") -> deviceCall(call, path.removePrefix("ofs/dev/"))
            path == "ofs/svc/portal/plus/login" -> {
                val account = loginTokenAccount(call.param("bol_login_token")) ?: return call.page(401, "<p>Not signed in.</p>")
                call.page(200, "<h1>Online functions</h1><p>Account: $account</p><p>Not subscribed.</p>")
            }
            else -> accountCall(call, path)
        }
    }

    /** Activation: a ticket counts once; a login token must be one issued here, and ties the printer to its account. */
    private fun activate(call: Call) {
        val ticket = call.param("ticket")
        val login = call.param("login_token")?.let { loginTokens.remove(it) }
        val printer = when {
            ticket != null -> if (ticket.isNotBlank() && usedTickets.add(ticket)) Printer(ServiceHttps.newToken(), null, null) else null
            login != null -> Printer(ServiceHttps.newToken(), login.second.ifEmpty { null }, login.first)
            else -> null
        } ?: return call.json(200, fail("E104", "invalid ticket or login token") + ("access_token" to ""))
        printer.mib.outputStream().use { out -> Properties().apply { putAll(reported) }.store(out, null) }
        printers[printer.token] = printer
        call.json(200, ok("access_token" to printer.token))
    }

    private fun printerCall(call: Call, printer: Printer, op: String) {
        val scans = File(printer.folder, "scans")
        when {
            op == "notification/token" && call.method == "POST" ->
                call.param("token")?.let { printer.pushTokens.add(it); call.json(200, ok()) } ?: call.json(200, fail("E101", "token is required"))
            op == "notification/token" && call.method == "DELETE" -> { printer.pushTokens.clear(); call.json(200, ok()) }
            op == "scan/list" -> call.json(200, ok("scan_list" to (scans.listFiles { f -> f.name.endsWith(".pdf") } ?: emptyArray())
                .sortedBy { it.lastModified() }.map { mapOf("scan_data_id" to it.nameWithoutExtension, "datetime" to it.lastModified() / 1000) }))
            op.startsWith("scan/data") || op.startsWith("scan/thumbnail") -> {
                val id = call.param("scan_data_id").orEmpty()
                val file = File(scans, id + if (op.startsWith("scan/data")) ".pdf" else ".jpg")
                val known = id.isNotEmpty() && file.parentFile == scans && file.exists()
                when {
                    call.method == "DELETE" -> call.json(200, if (known && file.delete()) ok() else fail("E103", "no such scan"))
                    known -> call.send(200, if (file.extension == "pdf") "application/pdf" else "image/jpeg", file.readBytes())
                    else -> call.json(404, fail("E103", "no such scan"))
                }
            }
            op == "scan/profile" && call.method == "POST" -> {
                val ticket = runCatching { JsonParser.parseString(call.param("ticket")).takeIf { it.isJsonObject } }.getOrNull()
                val name = call.param("profile_name")
                if (ticket == null || name.isNullOrEmpty()) return call.json(200, fail("E101", "profile_name and ticket are required"))
                printer.profile = mapOf("profile_name" to name, "ticket" to ticket)
                call.json(200, ok())
            }
            op == "scan/profile" && call.method == "DELETE" -> call.json(200, if (printer.profile != null) ok().also { printer.profile = null } else fail("E103", "no profile"))
            op == "scan/profile" -> printer.profile?.let { call.json(200, ok() + it) } ?: call.json(200, fail("E103", "no profile"))
            op == "print/limit" -> call.json(200, ok("size" to 52428800))
            op == "print/job" && call.method == "POST" -> {
                val job = Multipart.file(call) ?: return call.json(200, fail("E101", "no file"))
                val id = jobIds.incrementAndGet()
                File(printer.folder, "print").apply { mkdirs() }.resolve("$id-${File(job.first).name}").writeBytes(job.second)
                call.json(200, ok("job_id" to id))
            }
            op == "device" && call.method == "GET" -> {
                val state = standin.printer.StandInPrinter.settings
                val condition = state["status.condition"]?.trim()?.toIntOrNull()
                call.json(200, ok("model" to state["model"], "serial" to state["serial"], "status" to mapOf("network_status" to "online",
                    "device_status" to mapOf("current_state" to condition),
                    "alert" to if (condition == 2) emptyList() else listOf(mapOf("description" to state["status.message"])))))
            }
            op == "device/mib/subscribe" -> {
                val oids = call.form["object_id"].orEmpty()
                printer.subscribed.addAll(oids)
                call.json(200, ok("subscribe" to oids.map { mapOf("object_id" to it, "error_code" to "200") }))
            }
            op == "device/mib" -> {
                val values = Properties().apply { if (printer.mib.exists()) printer.mib.inputStream().use { load(it) } }
                call.json(200, ok("get" to call.query["object_id"].orEmpty().map { oid ->
                    val value = values.getProperty(oid)?.takeIf { oid in printer.subscribed }
                    mapOf("object_id" to oid, "value" to value, "error_code" to if (value != null) "200" else "404")
                }))
            }
            else -> call.json(404, fail("E103", "no such API: $op"))
        }
    }

    /**
     * The printer's calls, with the device token it handed out at registration (a link call named the
     * printer): its push-scan profile; a scan it pushes (a PDF) is kept, with the first page as the
     * thumbnail, for each activation of that printer.
     */
    private fun deviceCall(call: Call, op: String) {
        val serial = call.header("Device-Token")?.let { deviceTokens[it] } ?: return call.json(200, fail("E001", "unknown device token"))
        val mine = printers.values.filter { it.serial == serial }
        when {
            op == "scan/profile" && call.method == "GET" ->
                mine.firstNotNullOfOrNull { it.profile }?.let { call.json(200, ok() + it) } ?: call.json(200, fail("E103", "no profile"))
            op == "scan/data" && call.method == "POST" -> {
                val thumbnail = runCatching { Loader.loadPDF(call.body).use { doc ->
                    ByteArrayOutputStream().also { ImageIO.write(PDFRenderer(doc).renderImageWithDPI(0, 24f), "jpg", it) }.toByteArray() } }
                    .getOrNull() ?: return call.json(200, fail("E101", "the scan is no PDF"))
                if (mine.isEmpty()) return call.json(200, fail("E103", "no activated printer"))
                val id = ServiceHttps.newToken()
                mine.forEach { File(it.folder, "scans").apply { mkdirs() }.run { resolve("$id.jpg").writeBytes(thumbnail); resolve("$id.pdf").writeBytes(call.body) } }
                call.json(200, ok("scan_data_id" to id))
            }
            else -> call.json(404, fail("E103", "no such API: $op"))
        }
    }

    /** The service-client calls of a signed-in account (portal token as Bearer). */
    private fun accountCall(call: Call, path: String) {
        val account = PortalServer.account(call.bearer) ?: return call.json(401, mapOf("message" to "not signed in"))
        val serial = call.param("device_serial_no")
        if (serial != null) lastSerial[account] = serial
        when (path) {
            "login_token", "login_token_no_device" -> {
                if (path == "login_token" && serial == null) return call.json(400, mapOf("message" to "device_serial_no is required"))
                val token = ServiceHttps.newToken()
                loginTokens[token] = account to serial.orEmpty()
                call.json(201, mapOf("login_token" to token))
            }
            "device_link_status" -> call.json(200, mapOf("result" to if (serial != null && links[serial] == account) 1 else 0))
            "service_status" -> call.json(200, mapOf("services" to if (serial != null && links[serial] == account) listOf("OnlineFunctions") else emptyList()))
            "link_device_to_account" -> {
                val device = call.param("token")?.takeIf { it.isNotBlank() } ?: return call.json(400, mapOf("message" to "token is required"))
                // The device token names no printer: it is the printer this account last asked about.
                val printer = deviceTokens[device] ?: lastSerial[account] ?: return call.json(400, mapOf("message" to "no printer"))
                if (links[printer].let { it != null && it != account }) return call.json(422, mapOf("message" to "linked to another account"))
                deviceTokens[device] = printer
                links[printer] = account
                call.json(200, mapOf("result" to 1))
            }
            else -> call.json(404, mapOf("message" to "no such API: $path"))
        }
    }

    /** The one file part of a multipart/form-data body: its file name and bytes. */
    private object Multipart {
        fun file(call: Call): Pair<String, ByteArray>? {
            val boundary = call.header("Content-Type")?.substringAfter("boundary=", "")?.trim('"')?.takeIf { it.isNotEmpty() } ?: return null
            val text = String(call.body, Charsets.ISO_8859_1)
            val part = text.split("--$boundary").firstOrNull { "filename=" in it } ?: return null
            val name = Regex("filename=\"([^\"]*)\"").find(part)?.groupValues?.get(1).orEmpty()
            val data = part.substringAfter("\r\n\r\n").removeSuffix("\r\n")
            return name to data.toByteArray(Charsets.ISO_8859_1)
        }
    }
}
