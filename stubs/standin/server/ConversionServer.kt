/*
 * Stand-in server (the vendor's Office conversion service, not rebuilt): on 127.0.0.1:18090 under
 * /CloudProcessor/ (setting `office.convert.base`). It keeps each uploaded document under
 * target/standin/server/conversion/<fileId>/ and lays it out in pages: a PDF's own pages; a Word
 * document's paragraphs, split at its page breaks and where a page is full; a slide a page; an Excel
 * book's sheets with cells, split at their row breaks (one page when fitted to one page tall), on
 * the paper and orientation of the sheet or of the print settings sent, enabled sheets only.
 * analyze answers the page count (and the sheets of a book), getConvertedData a page's image at the
 * resolution and format sent. A document it cannot read gets error 03000, one with more pages than
 * the capability allows 02012, an unknown file 03002.
 */
package standin.server

import com.google.gson.Gson
import java.io.ByteArrayOutputStream
import java.io.File
import java.util.Collections
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicInteger
import java.util.zip.ZipFile
import javax.imageio.ImageIO
import org.apache.pdfbox.Loader
import org.apache.pdfbox.pdmodel.PDDocument
import org.apache.pdfbox.pdmodel.PDPage
import org.apache.pdfbox.pdmodel.PDPageContentStream
import org.apache.pdfbox.pdmodel.common.PDRectangle
import org.apache.pdfbox.pdmodel.font.PDType1Font
import org.apache.pdfbox.pdmodel.font.Standard14Fonts
import org.apache.pdfbox.rendering.PDFRenderer

/**
 * Turns each uploaded document into pages of plain text only: Word and slide paragraphs and each
 * sheet row's non-empty cells (joined by three spaces) are drawn as Helvetica lines from the top
 * left, with any character outside printable ASCII and Latin-1 shown as '?', and pages break at a
 * fixed count of characters per line and lines per page worked out from the paper size. An Office
 * renderer draws the document's own fonts, pictures, tables and layout, so the page images and
 * page counts here need not match it.
 */
object ConversionServer {
    const val PORT = 18090
    private const val MARGIN = 54f
    private const val LEADING = 14f

    /** What the server was sent: "command body". */
    val requests: MutableList<String> = Collections.synchronizedList(ArrayList())

    /** Seconds a conversion takes: until then analyze and getConvertedData answer "not yet" with the time left. */
    @Volatile var processSeconds = 0

    val capability = mapOf("maxSize" to "10240", "wordMaxSize" to "10240", "wordMaxPage" to "50", "excelMaxSize" to "10240",
        "excelMaxPage" to "20", "powerpointMaxSize" to "10240", "powerpointMaxPage" to "50")
    private val papers = mapOf("xlPaperA3" to PDRectangle.A3, "xlPaperA4" to PDRectangle.A4, "xlPaperA5" to PDRectangle.A5,
        "xlPaperA6" to PDRectangle.A6, "xlPaperLetter" to PDRectangle.LETTER, "xlPaperLegal" to PDRectangle.LEGAL)
    private val paperCodes = mapOf("1" to "xlPaperLetter", "5" to "xlPaperLegal", "8" to "xlPaperA3", "9" to "xlPaperA4", "11" to "xlPaperA5", "70" to "xlPaperA6")

    private val folder = File(SupportServers.folder, "conversion")
    private val ids = AtomicInteger()
    private val files = ConcurrentHashMap<String, File>()
    private val conversions = ConcurrentHashMap<String, Conversion>()

    private class Page(val size: PDRectangle, val lines: List<String>)
    private class Sheet(val name: String, val rows: List<Pair<String, Boolean>>, val paper: String, val landscape: Boolean)
    private class Conversion(val error: String?, val pdf: ByteArray?, val pages: Int, val sheets: List<Map<String, Any>>?,
                             val png: Boolean, val dpi: Int, val ready: Long)

    internal fun start() {
        serve(PORT, "/CloudProcessor/") { ex ->
            val body = ex.requestBody.readBytes()
            val command = ex.requestURI.path.removePrefix("/CloudProcessor/").trimEnd('/')
            requests += "$command ${body.toString(Charsets.UTF_8)}"
            val form = formParts(ex.requestHeaders.getFirst("Content-Type"), body)
            fun field(name: String) = form[name]?.second?.toString(Charsets.UTF_8).orEmpty()
            val conversion = conversions[field("convertId")]
            val answer: Any = when (command) {
                "getCapability" -> ok(capability)
                "getFileId" -> ok(mapOf("fileId" to "F${ids.incrementAndGet()}"))
                "upload" -> form["file"]?.let { (name, content) ->
                    val id = field("fileId").takeIf { it.matches(Regex("F\\d+")) } ?: return@let null
                    files[id] = File(folder, id).apply { mkdirs() }.resolve(File(name ?: "document").name).apply { writeBytes(content) }
                    ok()
                } ?: failure("03002")
                "convert" -> files[field("fileId")]?.let { file ->
                    val id = "C${ids.incrementAndGet()}"
                    conversions[id] = convert(file, field("convertBasicParam"))
                    ok(mapOf("convertId" to id))
                } ?: failure("03002")
                "analyze" -> state(conversion) ?: ok(mapOf("TotalPageCount" to conversion!!.pages) +
                    (conversion.sheets?.let { mapOf("ExcelPrinterSettingList" to it) } ?: emptyMap()))
                "getConvertedData" -> state(conversion) ?: field("from").toIntOrNull()?.takeIf { it in 1..conversion!!.pages }?.let { from ->
                    Loader.loadPDF(conversion!!.pdf).use { document ->
                        val image = PDFRenderer(document).renderImageWithDPI(from - 1, conversion.dpi.toFloat())
                        ByteArrayOutputStream().also { ImageIO.write(image, if (conversion.png) "png" else "jpeg", it) }.toByteArray()
                    }
                } ?: failure("02001")
                "cancelProcess" -> if (conversions.remove(field("convertId")) != null) ok() else failure("02001")
                else -> null
            } ?: return@serve ex.reply(404, "text/plain", ByteArray(0))
            if (answer is ByteArray) ex.reply(200, "application/octet-stream", answer)
            else ex.reply(200, "application/json;charset=UTF-8", Gson().toJson(answer).toByteArray())
        } ?: return
        setting("office.convert.base", "http://127.0.0.1:$PORT/CloudProcessor/")
    }

    private fun ok(values: Map<String, Any> = emptyMap()) = mapOf("errorCode" to "00", "errorDetail" to "000") + values
    private fun failure(code: String) = mapOf("errorCode" to code.take(2), "errorDetail" to code.drop(2))

    /** The answer while [conversion] is unknown, running or failed; null once its pages are ready. */
    private fun state(conversion: Conversion?): Map<String, Any>? = when {
        conversion == null -> failure("02001")
        System.currentTimeMillis() < conversion.ready ->
            failure("01000") + ("leftTime" to ((conversion.ready - System.currentTimeMillis() + 999) / 1000).toInt())
        conversion.error != null -> failure(conversion.error)
        else -> null
    }

    /** Lays out [file] as the convert parameters [param] ask. */
    private fun convert(file: File, param: String): Conversion {
        fun setting(xml: String, name: String) = Regex("Name\\s*=\"$name\">\"?([^<\"]*)\"?<").find(xml)?.groupValues?.get(1)
        val png = !param.contains("\"Office2Jpeg\"")
        val dpi = setting(param, "ConvertResolutionResolutionX")?.toIntOrNull() ?: 300
        val ready = System.currentTimeMillis() + processSeconds * 1000L
        val kind = file.extension.lowercase().take(3)
        val limit = capability["${mapOf("doc" to "word", "xls" to "excel", "ppt" to "powerpoint")[kind]}MaxPage"]?.toInt() ?: 0
        val bytes = file.readBytes()
        if (bytes.take(5) == "%PDF-".toByteArray().toList()) {
            val pages = try { Loader.loadPDF(bytes).use { it.numberOfPages } } catch (e: Exception) { -1 }
            return Conversion(if (pages < 0) "03000" else if (pages > limit) "02012" else null, bytes, pages, null, png, dpi, ready)
        }
        val parts = try { ZipFile(file).use { zip -> zip.entries().toList().associate { it.name to zip.getInputStream(it).readBytes().toString(Charsets.UTF_8) } } }
            catch (e: Exception) { emptyMap() }
        var sheets: List<Map<String, Any>>? = null
        val pages: List<Page>? = when (kind) {
            "doc" -> parts["word/document.xml"]?.let { document ->
                paginate(Regex("<w:p(?: [^>]*?)?(?:/>|>(.*?)</w:p>)", RegexOption.DOT_MATCHES_ALL).findAll(document).flatMap { p ->
                    texts(p.groupValues[1].replace(Regex("<w:br [^>]*w:type=\"page\"[^>]*/>"), "<w:t>\u000c</w:t>"), "w:t")
                        .split('\u000c').mapIndexed { i, line -> line to (i > 0) }
                }.toList(), PDRectangle.A4)
            }
            "ppt" -> parts["ppt/presentation.xml"]?.let { presentation ->
                val size = Regex("<p:sldSz cx=\"(\\d+)\" cy=\"(\\d+)\"").find(presentation)?.groupValues
                    ?.let { PDRectangle(it[1].toFloat() / 12700, it[2].toFloat() / 12700) } ?: PDRectangle(720f, 540f)
                parts.keys.mapNotNull { Regex("ppt/slides/slide(\\d+)\\.xml").matchEntire(it)?.groupValues?.get(1)?.toInt() }.sorted().flatMap { n ->
                    val lines = Regex("<a:p>(.*?)</a:p>", RegexOption.DOT_MATCHES_ALL).findAll(parts.getValue("ppt/slides/slide$n.xml"))
                        .map { texts(it.groupValues[1], "a:t") }.toList()
                    paginate(lines.ifEmpty { listOf("") }.mapIndexed { i, line -> line to (i == 0) }, size)
                }
            }
            "xls" -> book(parts)?.let { book ->
                val printed = Regex("<ExcelSheet Name=\"([^\"]*)\">(.*?)</ExcelSheet>", RegexOption.DOT_MATCHES_ALL).findAll(param)
                    .associate { it.groupValues[1] to it.groupValues[2] }
                var first = 1
                val laidOut = book.map { sheet ->
                    val given = printed[sheet.name]
                    val enabled = given == null && printed.isEmpty() || given != null && setting(given, "ExcelPrintSettingSheetEnabled") == "true"
                    val paper = given?.let { setting(it, "ExcelPrintSettingPageSize") }?.takeIf { it in papers } ?: sheet.paper
                    val orientation = given?.let { setting(it, "ExcelPrintSettingPageOrientation") }?.toIntOrNull() ?: if (sheet.landscape) 2 else 1
                    val scaling = listOf("ScalingMode" to 0, "ScalingPageX" to 0, "ScalingPageY" to 0, "ScalingRanges" to 100)
                        .map { (key, default) -> key to (given?.let { setting(it, "ExcelPrintSetting$key") }?.toIntOrNull() ?: default) }.toMap()
                    val size = papers.getValue(paper).let { if (orientation == 2) PDRectangle(it.height, it.width) else it }
                    val fit = scaling["ScalingMode"] == 1 && scaling["ScalingPageY"] == 1
                    val pages = if (enabled && sheet.rows.isNotEmpty()) paginate(sheet.rows.map { it.first to (it.second && !fit) }, size, fit) else emptyList()
                    val range = if (pages.isEmpty()) "" else "$first-${first + pages.size - 1}"
                    first += pages.size
                    pages to scaling + mapOf("PageCount" to pages.size, "PageCountRange" to range, "PageOrientation" to orientation,
                        "PaperSize" to paper, "SheetEnabled" to enabled, "SheetName" to sheet.name)
                }
                sheets = laidOut.map { it.second }
                laidOut.flatMap { it.first }
            }
            else -> null
        }
        if (pages == null) return Conversion("03000", null, 0, null, png, dpi, ready)
        return Conversion(if (pages.size > limit) "02012" else null, pdf(pages), pages.size, sheets, png, dpi, ready)
    }

    /** The sheets of an Excel book: their rows' cell texts, each marked when a row break comes before it. */
    private fun book(parts: Map<String, String>): List<Sheet>? {
        val workbook = parts["xl/workbook.xml"] ?: return null
        fun attribute(tag: String, name: String) = Regex("\\s$name=\"([^\"]*)\"").find(tag)?.groupValues?.get(1)
        val targets = Regex("<Relationship [^>]*>").findAll(parts["xl/_rels/workbook.xml.rels"].orEmpty())
            .associate { attribute(it.value, "Id") to attribute(it.value, "Target").orEmpty().let { t -> if (t.startsWith("/")) t.drop(1) else "xl/$t" } }
        val shared = Regex("<si>(.*?)</si>", RegexOption.DOT_MATCHES_ALL).findAll(parts["xl/sharedStrings.xml"].orEmpty())
            .map { texts(it.groupValues[1], "t") }.toList()
        return Regex("<sheet [^>]*>").findAll(workbook).map { tag ->
            val xml = parts[targets[attribute(tag.value, "r:id")]].orEmpty()
            val breaks = Regex("<brk [^>]*id=\"(\\d+)\"").findAll(xml.substringAfter("<rowBreaks", "")).map { it.groupValues[1].toInt() }.toList()
            var last = 0
            val rows = Regex("<row [^>]*r=\"(\\d+)\"[^>]*>(.*?)</row>", RegexOption.DOT_MATCHES_ALL).findAll(xml).mapNotNull { row ->
                val cells = Regex("<c ([^>]*?)(?:/>|>(.*?)</c>)", RegexOption.DOT_MATCHES_ALL).findAll(row.groupValues[2]).map { c ->
                    val value = Regex("<v>(.*?)</v>").find(c.groupValues[2])?.groupValues?.get(1)
                    when (attribute(c.groupValues[1], "t")) {
                        "s" -> value?.toIntOrNull()?.let { shared.getOrNull(it) }
                        "inlineStr" -> texts(c.groupValues[2], "t")
                        else -> value?.let(::unescape)
                    }.orEmpty()
                }.filter { it.isNotEmpty() }.toList()
                val r = row.groupValues[1].toInt()
                if (cells.isEmpty()) null else (cells.joinToString("   ") to (last > 0 && breaks.any { it in last until r })).also { last = r }
            }.toList()
            val setup = Regex("<pageSetup [^>]*>").find(xml)?.value.orEmpty()
            Sheet(unescape(attribute(tag.value, "name").orEmpty()), rows, paperCodes[attribute(setup, "paperSize")] ?: "xlPaperA4",
                attribute(setup, "orientation") == "landscape")
        }.toList()
    }

    private fun texts(xml: String, tag: String) =
        Regex("<$tag(?: [^>]*)?>(.*?)</$tag>", RegexOption.DOT_MATCHES_ALL).findAll(xml).joinToString("") { unescape(it.groupValues[1]) }

    private fun unescape(s: String) = s.replace("&lt;", "<").replace("&gt;", ">").replace("&quot;", "\"").replace("&apos;", "'").replace("&amp;", "&")

    /** Lines on pages of [size]: a new page where a line is marked, or the page is full (all on one when [fit]). */
    private fun paginate(lines: List<Pair<String, Boolean>>, size: PDRectangle, fit: Boolean = false): List<Page> {
        val perLine = ((size.width - 2 * MARGIN) / 5.5f).toInt()
        val perPage = if (fit) Int.MAX_VALUE else ((size.height - 2 * MARGIN) / LEADING).toInt()
        val pages = mutableListOf<MutableList<String>>()
        for ((line, breaks) in lines) for ((i, part) in line.ifEmpty { " " }.chunked(perLine).withIndex()) {
            if (pages.isEmpty() || breaks && i == 0 || pages.last().size >= perPage) pages += mutableListOf<String>()
            pages.last() += part
        }
        return pages.map { Page(size, it) }
    }

    /** The pages as a PDF, their lines in Helvetica from the top left (smaller where more lines fit one page). */
    private fun pdf(pages: List<Page>): ByteArray = PDDocument().use { document ->
        val font = PDType1Font(Standard14Fonts.FontName.HELVETICA)
        for (page in pages) {
            val leading = minOf(LEADING, (page.size.height - 2 * MARGIN) / page.lines.size)
            PDPageContentStream(document, PDPage(page.size).also { document.addPage(it) }).use { out ->
                out.beginText()
                out.setFont(font, leading * 0.8f)
                out.setLeading(leading)
                out.newLineAtOffset(MARGIN, page.size.height - MARGIN)
                for (line in page.lines) {
                    out.showText(line.map { if (it in ' '..'~' || it in '\u00a0'..'\u00ff') it else '?' }.joinToString(""))
                    out.newLine()
                }
                out.endText()
            }
        }
        ByteArrayOutputStream().also { document.save(it) }.toByteArray()
    }
}
