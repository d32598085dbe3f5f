package app.rasterizer.office

import java.io.File
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream

/** Office documents for the tests: zips as Office writes them, with only the parts the conversion server reads. */
object OfficeDocuments {
    private fun zip(file: File, parts: Map<String, String>) = file.apply {
        ZipOutputStream(outputStream()).use { zip -> parts.forEach { (name, xml) -> zip.putNextEntry(ZipEntry(name)); zip.write(xml.toByteArray()) } }
    }

    /** A Word document of [pages] pages: a paragraph each, a page break before each but the first. */
    fun word(file: File, pages: Int) = zip(file, mapOf("word/document.xml" to (1..pages).joinToString("", "<w:document><w:body>", "</w:body></w:document>") {
        "<w:p><w:r>${if (it > 1) "<w:br w:type=\"page\"/>" else ""}<w:t>Page $it</w:t></w:r></w:p>"
    }))

    /** An Excel book of sheets (name to pages): a row a page with a row break after each but the last; no cells for 0 pages. */
    fun book(file: File, vararg sheets: Pair<String, Int>) = zip(file, mapOf(
        "xl/workbook.xml" to sheets.withIndex().joinToString("", "<workbook><sheets>", "</sheets></workbook>") { (i, sheet) ->
            "<sheet name=\"${sheet.first}\" sheetId=\"${i + 1}\" r:id=\"rId${i + 1}\"/>" },
        "xl/_rels/workbook.xml.rels" to sheets.indices.joinToString("", "<Relationships>", "</Relationships>") {
            "<Relationship Id=\"rId${it + 1}\" Type=\"worksheet\" Target=\"worksheets/sheet${it + 1}.xml\"/>" }
    ) + sheets.withIndex().associate { (i, sheet) ->
        "xl/worksheets/sheet${i + 1}.xml" to "<worksheet><sheetData>" +
            (1..sheet.second).joinToString("") { "<row r=\"$it\"><c r=\"A$it\" t=\"inlineStr\"><is><t>${sheet.first} $it</t></is></c></row>" } +
            "</sheetData>" + (if (sheet.second < 2) "" else (1 until sheet.second).joinToString("", "<rowBreaks>", "</rowBreaks>") {
                "<brk id=\"$it\" man=\"1\"/>" }) + "</worksheet>"
    })
}
