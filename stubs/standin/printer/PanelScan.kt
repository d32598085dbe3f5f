/*
 * Stand-in printer (a device, not rebuilt): its panel's Scan to Mobile button (push scan). Once the online
 * registration has set its scan-to type to mobile, a press scans what lies on the glass by the push-scan
 * profile the online service (the BOL stand-in, `net.ellazo.api.base`) keeps for it (resolution, colour,
 * size; none: 300 dpi colour, the whole glass) and sends the scan there as a PDF, with the device token it
 * handed out at registration; the service keeps it for the phone.
 */
package standin.printer

import com.google.gson.JsonObject
import com.google.gson.JsonParser
import java.awt.Color
import java.awt.image.BufferedImage
import java.io.ByteArrayOutputStream
import java.io.File
import javax.imageio.ImageIO
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.apache.pdfbox.pdmodel.PDDocument
import org.apache.pdfbox.pdmodel.PDPage
import org.apache.pdfbox.pdmodel.PDPageContentStream
import org.apache.pdfbox.pdmodel.common.PDRectangle
import org.apache.pdfbox.pdmodel.graphics.image.JPEGFactory
import org.apache.pdfbox.pdmodel.graphics.image.LosslessFactory

object PanelScan {
    /** The ticket's document sizes in mm (width x length); another size, or auto, is the whole glass. */
    private val sizes = mapOf("a4" to (210 to 297), "a5" to (148 to 210), "letter" to (216 to 279), "legal" to (216 to 356),
        "executive" to (184 to 267), "halfletter" to (140 to 216), "b5" to (182 to 257))

    /** The user presses Scan to Mobile on the panel; answers what the printer shows. */
    fun press(settings: PrinterSettings = StandInPrinter.settings): String {
        if (settings["online.schema.settings.scan.scan_to_pc.type"] != "mobile") return "Scan to Mobile is not set up"
        val base = System.getProperty("net.ellazo.api.base") ?: return "no online service"
        val client = OkHttpClient()
        fun call(path: String, body: ByteArray? = null): JsonObject = client.newCall(Request.Builder().url(base + path)
            .header("Device-Token", settings["online.boc.device_token"].orEmpty())
            .apply { if (body != null) post(body.toRequestBody()) }.build()).execute().use { JsonParser.parseString(it.body!!.string()).asJsonObject }
        val ticket = call("ofs/dev/scan/profile")["ticket"]?.asJsonObject
        val dpi = ticket?.getAsJsonObject("quality")?.get("resolution")?.asString?.toIntOrNull() ?: 300
        val type = ticket?.getAsJsonObject("quality")?.get("scan_type")?.asString ?: "color"
        val glass = settings["scanner.glass.size"].orEmpty().split('x').map { it.trim().toInt() }.let { it[0] to it[1] }
        val mm = sizes[ticket?.get("document_size")?.asString]?.let { minOf(it.first, glass.first) to minOf(it.second, glass.second) } ?: glass
        val page = page(settings["scanner.glass"].orEmpty(), mm, glass, dpi, when (type) {
            "gray" -> BufferedImage.TYPE_BYTE_GRAY; "b_and_w" -> BufferedImage.TYPE_BYTE_BINARY; else -> BufferedImage.TYPE_INT_RGB })
        val pdf = ByteArrayOutputStream().also { out ->
            PDDocument().use { doc ->
                val sheet = PDPage(PDRectangle(page.width * 72f / dpi, page.height * 72f / dpi)).also { doc.addPage(it) }
                val image = if (type == "b_and_w") LosslessFactory.createFromImage(doc, page) else JPEGFactory.createFromImage(doc, page)
                PDPageContentStream(doc, sheet).use { it.drawImage(image, 0f, 0f, sheet.mediaBox.width, sheet.mediaBox.height) }
                doc.save(out)
            }
        }.toByteArray()
        val sent = call("ofs/dev/scan/data", pdf)
        return if (sent["success"]?.asBoolean == true) "scanned ${mm.first}x${mm.second} mm at $dpi dpi ($type), sent as scan ${sent["scan_data_id"]?.asString}"
        else "not sent: ${sent["message"]?.asString}"
    }

    /**
     * A page of the printer's scanner (the scan library's stand-in scans by it too): [mm] millimetres at [dpi],
     * white, with the image [picture] (a file name; none: a white page) spread over [area] millimetres from the top left.
     */
    fun page(picture: String, mm: Pair<Int, Int>, area: Pair<Int, Int>, dpi: Int, type: Int): BufferedImage {
        fun px(v: Int) = Math.rint(v * dpi / 25.4).toInt()
        val page = BufferedImage(px(mm.first), px(mm.second), type)
        page.createGraphics().apply {
            color = Color.WHITE
            fillRect(0, 0, page.width, page.height)
            File(picture).takeIf { it.isFile }?.let { drawImage(ImageIO.read(it), 0, 0, px(area.first), px(area.second), null) }
            dispose()
        }
        return page
    }
}
