/*
 * Each paper size carries its server name in id, which is always the constant's name with the
 * first letter lower-cased.
 */
package com.obvovan.officerenderer.server

/**
 * Sheet paper sizes; id is the name the server uses for PaperSize.
 */
enum class Excel2ImagePaperSize(val id: String) {
    /**
     * Declared first, so its ordinal is 0 and values() returns it first.
     */
    XlPaperUnknown("xlPaperUnknown"),
    XlPaperLetter("xlPaperLetter"),
    XlPaperLegal("xlPaperLegal"),
    XlPaperLedger("xlPaperLedger"),
    XlPaperStatement("xlPaperStatement"),
    XlPaperExecutive("xlPaperExecutive"),
    XlPaperA3("xlPaperA3"),
    XlPaperA4("xlPaperA4"),
    XlPaperA5("xlPaperA5"),
    XlPaperA6("xlPaperA6"),
    XlPaperB4("xlPaperB4"),
    XlPaperB5("xlPaperB5"),
    XlPaperFolio("xlPaperFolio"),
    XlPaperEnvelopeDL("xlPaperEnvelopeDL"),
    XlPaperEnvelopeC5("xlPaperEnvelopeC5"),
}
