/*
 * Stand-in printer (a device, not rebuilt): SNMP agent and print queues on 127.0.0.1. The agent
 * answers SNMP v2c on UDP 161 (GET, GETNEXT and GETBULK with the community "public", SET with
 * "internal") from the printer's settings; the queues take jobs over LPR (TCP 515) and raw
 * (TCP 9100), keep each under settings.folder/jobs, count its pages and raise the page counter.
 */
package standin.printer

import com.obvovan.mfc.ralvirex.model.data.device.DeviceDetectorImpl
import java.io.ByteArrayOutputStream
import java.io.DataInputStream
import java.io.File
import java.net.InetAddress
import java.net.ServerSocket
import java.net.Socket
import java.nio.ByteBuffer
import java.util.SortedMap
import java.util.TreeMap
import java.util.zip.GZIPInputStream
import kotlin.concurrent.thread
import org.snmp4j.CommandResponder
import org.snmp4j.CommandResponderEvent
import org.snmp4j.PDU
import org.snmp4j.Snmp
import org.snmp4j.mp.StatusInformation
import org.snmp4j.smi.Address
import org.snmp4j.smi.Counter32
import org.snmp4j.smi.Gauge32
import org.snmp4j.smi.Integer32
import org.snmp4j.smi.Null
import org.snmp4j.smi.OID
import org.snmp4j.smi.OctetString
import org.snmp4j.smi.UdpAddress
import org.snmp4j.smi.UnsignedInteger32
import org.snmp4j.smi.Variable
import org.snmp4j.smi.VariableBinding
import org.snmp4j.transport.DefaultUdpTransportMapping

internal object PrinterNet {
    private const val HOST = "127.0.0.1"
    private val latin = Charsets.ISO_8859_1

    /** With no `maker` setting: the maker the app's own search by address looks for. */
    private val appMaker by lazy { DeviceDetectorImpl().vendorName }

    /** What answers on the LAN (the agent and the queues' sockets), closed when the printer leaves the phone's network. */
    private val open = ArrayList<java.io.Closeable>()

    fun stop() = open.onEach { runCatching { it.close() } }.clear()

    fun start(settings: PrinterSettings) {
        val agent = Snmp(DefaultUdpTransportMapping(UdpAddress("$HOST/161")))
        open += java.io.Closeable { agent.close() }
        agent.addCommandResponder(object : CommandResponder {
            override fun <A : Address> processPdu(event: CommandResponderEvent<A>) {
                val request = event.pdu ?: return
                // An unknown community, or a write under the read community, gets no answer.
                val community = String(event.securityName, latin)
                if (community != "internal" && (community != "public" || request.type == PDU.SET)) return
                event.isProcessed = true
                event.messageDispatcher.returnResponsePdu(event.messageProcessingModel, event.securityModel,
                    event.securityName, event.securityLevel, answer(settings, request), event.maxSizeResponsePDU,
                    event.stateReference, StatusInformation())
            }
        })
        agent.listen()
        serve(515) { lpr(settings, it) }
        serve(9100) { keep(settings, it.getInputStream().readBytes(), "raw", null) }
    }

    private fun answer(settings: PrinterSettings, request: PDU): PDU {
        val table = table(settings)
        val response = PDU().apply { type = PDU.RESPONSE; requestID = request.requestID }
        val asked = request.variableBindings
        when (request.type) {
            PDU.GET -> asked.forEach { response.add(VariableBinding(it.oid, table[it.oid] ?: Null.noSuchObject)) }
            PDU.GETNEXT -> asked.forEach { response.add(next(table, it.oid)) }
            PDU.GETBULK -> {
                val single = request.nonRepeaters.coerceIn(0, asked.size)
                asked.take(single).forEach { response.add(next(table, it.oid)) }
                val rows = asked.drop(single).map { it.oid }.toMutableList()
                repeat(request.maxRepetitions.coerceIn(0, 50)) {
                    for (i in rows.indices) next(table, rows[i]).also { response.add(it); rows[i] = it.oid }
                }
            }
            PDU.SET -> asked.forEach { settings["oid.${it.oid}"] = written(it.variable); response.add(it) }
        }
        return response
    }

    private fun next(table: SortedMap<OID, Variable>, oid: OID): VariableBinding =
        table.tailMap(oid).entries.firstOrNull { it.key > oid }?.let { VariableBinding(it.key, it.value) }
            ?: VariableBinding(oid, Null.endOfMibView)

    /** The printer's objects, made from its settings at each request. */
    private fun table(s: PrinterSettings): SortedMap<OID, Variable> {
        val t = TreeMap<OID, Variable>()
        fun text(oid: String, value: String?) { if (value != null) t[OID(oid)] = OctetString(value) }
        fun int(oid: String, key: String) { s[key]?.trim()?.toIntOrNull()?.let { t[OID(oid)] = Integer32(it) } }
        val model = s["model"].orEmpty()
        val serial = s["serial"].orEmpty()
        val firmware = s["firmware"].orEmpty()
        val info = "1.3.6.1.4.1.2435.2.3.9.4.2.1.5"
        // Identity (Device.update, the network search and the search by address)
        text("$info.5.1.0", serial)
        text("1.3.6.1.2.1.25.3.2.1.3.1", model)
        text("1.3.6.1.4.1.2435.2.3.9.1.1.7.0",
            "MFG:${s["maker"].orEmpty().ifEmpty { appMaker }};CMD:${s["commands"].orEmpty()};MDL:$model;CLS:PRINTER;")
        text("$info.5.17.0", s["hostname"])
        text("$info.5.24.0", HOST)
        text("1.3.6.1.2.1.1.6.0", s["location"])
        text("1.3.6.1.4.1.1240.2.3.4.1.1.0", firmware)
        int("$info.1.2.83.1.0", "support")
        // One localization row: its country and character set
        t[OID("1.3.6.1.2.1.43.5.1.1.2.1")] = Integer32(1)
        text("1.3.6.1.2.1.43.7.1.1.3.1.1", s["country"])
        int("1.3.6.1.2.1.43.7.1.1.4.1.1", "charset")
        // Machine status
        int("1.3.6.1.2.1.25.3.2.1.5.1", "status.condition")
        int("$info.5.6.0", "status.code")
        text("1.3.6.1.2.1.43.18.1.1.8.1.1", s["status.message"])
        // Supplies: per colour its colorant (prtMarkerColorantValue), level record (0x81..) and remaining life ('1'..)
        val cue = ByteArrayOutputStream()
        listOf("black", "cyan", "magenta", "yellow").forEachIndexed { i, colour ->
            s["ink.$colour"]?.trim()?.toIntOrNull()?.let { level ->
                text("1.3.6.1.2.1.43.12.1.1.4.1.${i + 1}", colour)
                cue.write(byteArrayOf((0x81 + i).toByte(), 1, 4) + ByteBuffer.allocate(4).putInt(level).array())
                cue.write(byteArrayOf(('1' + i).code.toByte(), 1, 1, (if (level <= 0) 3 else if (level <= s.int("ink.low", 10)) 2 else 1).toByte()))
            }
        }
        cue.write(0xFF)
        t[OID("$info.5.8.0")] = OctetString(cue.toByteArray())
        // Page counter (prtMarkerLifeCount) and the print engine
        t[OID("1.3.6.1.2.1.43.10.2.1.4.1.1")] = Counter32(s.int("pages").toLong())
        int("1.3.6.1.2.1.43.10.2.1.2.1.1", "engine")
        int("1.3.6.1.2.1.43.10.2.1.6.1.1", "colorants")
        list(s, "media").forEachIndexed { i, size -> text("$info.1.2.71.12.1.2.${i + 1}", size) }
        list(s, "trays").forEachIndexed { i, tray -> text("1.3.6.1.2.1.43.8.2.1.13.1.${i + 1}", tray) }
        // Firmware status lines (read by the firmware check)
        listOf("MODEL=\"$model\"", "SERIAL=\"$serial\"", "SPEC=\"${s["spec"].orEmpty()}\"", "FIRMID=\"MAIN\"", "FIRMVER=\"$firmware\"")
            .forEachIndexed { i, line -> text("1.3.6.1.4.1.2435.2.4.3.99.3.1.6.1.2.${i + 1}", line) }
        // Wi-Fi Direct address as the MIB holds it (the fifth byte flipped), which the NFC handover compares with its tag
        s["p2p.mac"]?.split(':')?.map { it.toInt(16).toByte() }?.toByteArray()?.takeIf { it.size == 6 }
            ?.let { it[4] = (it[4].toInt() xor 0x80).toByte(); t[OID("1.3.6.1.4.1.2435.2.4.4.1240.5.2.1.1.5.3")] = OctetString(it) }
        // Any other object, and what a SET wrote: oid.<id>=i:<int> | g:<gauge> | s:<text> | x:<hex>
        s.names("oid.").forEach { key -> read(s[key].orEmpty())?.let { t[OID(key.removePrefix("oid."))] = it } }
        return t
    }

    private fun list(s: PrinterSettings, key: String) = s[key].orEmpty().split(',').map { it.trim() }.filter { it.isNotEmpty() }

    private fun read(value: String): Variable? {
        val body = value.substringAfter(':').trim()
        return when (value.substringBefore(':').trim()) {
            "i" -> body.toIntOrNull()?.let { Integer32(it) }
            "g" -> body.toLongOrNull()?.let { Gauge32(it) }
            "s" -> OctetString(body)
            "x" -> OctetString(body.replace(" ", "").chunked(2).map { it.toInt(16).toByte() }.toByteArray())
            else -> null
        }
    }

    private fun written(v: Variable) = when (v) {
        is Integer32 -> "i:${v.value}"
        is UnsignedInteger32 -> "g:${v.value}"
        is OctetString -> "x:" + v.value.joinToString("") { "%02x".format(it) }
        else -> "s:$v"
    }

    private fun serve(port: Int, handle: (Socket) -> Unit) {
        val server = ServerSocket(port, 8, InetAddress.getByName(HOST)).also { open += it }
        thread(isDaemon = true, name = "standin-printer-$port") {
            while (true) {
                val socket = runCatching { server.accept() }.getOrElse { if (server.isClosed) return@thread else throw it }
                thread(isDaemon = true) { socket.use { runCatching { handle(it) }.onFailure { it.printStackTrace() } } }
            }
        }
    }

    /**
     * LPR (RFC 1179): "receive job" for a queue in `lpr.queues`, then control and data files, each
     * command acknowledged with a zero byte. A data file announced with length 0 runs to the end
     * of the stream.
     */
    private fun lpr(settings: PrinterSettings, socket: Socket) {
        val input = DataInputStream(socket.getInputStream().buffered())
        val out = socket.getOutputStream()
        fun line(): String? {
            val b = ByteArrayOutputStream()
            while (true) input.read().let { if (it < 0) return null; if (it == '\n'.code) return b.toString(latin.name()); b.write(it) }
        }
        val job = line() ?: return
        if (!job.startsWith("\u0002") || job.substring(1) !in list(settings, "lpr.queues")) return out.write(1)
        out.write(0)
        var control: String? = null
        while (true) {
            val command = line() ?: break
            val code = command.firstOrNull() ?: break
            val size = command.drop(1).substringBefore(' ').toIntOrNull()
            if (code !in "\u0002\u0003" || size == null) return out.write(if (code == '\u0001') 0 else 1)
            out.write(0)
            val body = if (size > 0) ByteArray(size).also { input.readFully(it); input.read() } else input.readBytes()
            if (code == '\u0002') control = String(body, latin) else keep(settings, body, "lpr", control)
            out.write(0)
            if (size == 0) break
        }
    }

    /** Keeps a received job as jobs/job<n>-<queue>.prn (and .cf, its LPR control file). */
    @Synchronized
    private fun keep(settings: PrinterSettings, data: ByteArray, queue: String, control: String?) {
        val n = settings.int("jobs") + 1
        val dir = File(settings.folder, "jobs").apply { mkdirs() }
        val file = File(dir, "job$n-$queue.prn").apply { writeBytes(data) }
        control?.let { File(dir, "job$n-$queue.cf").writeText(it, latin) }
        val pages = pages(data)
        settings["jobs"] = "$n"
        settings["job.last"] = file.path
        settings["job.last.pages"] = "$pages"
        settings["pages"] = "${settings.int("pages") + pages}"
    }

    /**
     * Pages of a PJL job: after ENTER LANGUAGE, one PWG raster page header ("PwgRaster" media
     * class; the stream may be gzip) or one BRJPC page header (job-in label, then the recording
     * resolution) a page. Jobs without a page language (maintenance commands) have none.
     */
    internal fun pages(data: ByteArray): Int {
        val text = String(data, latin)
        val enter = Regex("@PJL ENTER LANGUAGE ?= ?(\\w+)\r?\n").find(text) ?: return 0
        val body = text.substring(enter.range.last + 1)
        return when (enter.groupValues[1].uppercase()) {
            "PWGRASTER" -> (if (body.startsWith("\u001f\u008b"))
                runCatching { String(GZIPInputStream(body.toByteArray(latin).inputStream()).readBytes(), latin) }.getOrDefault("")
            else body).split("PwgRaster\u0000").size - 1
            "BRJPC" -> body.split("\u001b\u007c\u0002\u0000\u00f0R").size - 1
            else -> 0
        }
    }
}
