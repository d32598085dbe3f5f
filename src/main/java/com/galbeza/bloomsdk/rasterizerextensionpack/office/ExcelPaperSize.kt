/*
 * Lists paper formats, each with a width, a height and the unit those two numbers are in, and
 * turns a constant name string back into its entry. Units are mixed across entries, so two sizes
 * only compare after converting by unit. A name that matches no constant resolves to
 * xlPaperUnknown, whose dimensions are -1.
 */
package com.galbeza.bloomsdk.rasterizerextensionpack.office

enum class ExcelPaperSize (val width: Float, val height: Float, val unit: SizeUnit) {
    xlPaperUnknown(-1f, -1f, SizeUnit.Mm),	            // Default information
    xlPaper10x14(10f, 14f, SizeUnit.Inch),
    xlPaper11x17(11f, 17f, SizeUnit.Inch),
    xlPaperA3(297f, 420f, SizeUnit.Mm),
    xlPaperA4(210f, 297f, SizeUnit.Mm),
    /**
     * Has the same dimensions as xlPaperA4, so only the name tells the two apart; xlPaperLetter,
     * xlPaperLetterSmall and xlPaperNote likewise share 8.5 by 11.
     */
    xlPaperA4Small(210f, 297f, SizeUnit.Mm),
    xlPaperA5(148f, 210f, SizeUnit.Mm),
    xlPaperA6(105f, 148f, SizeUnit.Mm),
    xlPaperB4(250f, 354f, SizeUnit.Mm),
    xlPaperB5(182f, 257f, SizeUnit.Mm),
    xlPaperCsheet(17f, 22f, SizeUnit.Inch),
    xlPaperDsheet(22f, 34f, SizeUnit.Inch),
    xlPaperEnvelope10(4.125f, 9.5f, SizeUnit.Inch),
    xlPaperEnvelope11(4.5f, 10.375f, SizeUnit.Inch),
    xlPaperEnvelope12(4.5f, 11f, SizeUnit.Inch),
    xlPaperEnvelope14(5f, 11.5f, SizeUnit.Inch),
    xlPaperEnvelope9(3.875f, 8.875f, SizeUnit.Inch),
    xlPaperEnvelopeB4(250f, 353f, SizeUnit.Mm),
    xlPaperEnvelopeB5(176f, 250f, SizeUnit.Mm),
    /**
     * Width is larger than height here, as in xlPaperFanfoldUS and xlPaperLedger, so the pair is
     * not always short side first.
     */
    xlPaperEnvelopeB6(176f, 125f, SizeUnit.Mm),
    xlPaperEnvelopeC3(324f, 458f, SizeUnit.Mm),
    xlPaperEnvelopeC4(229f, 324f, SizeUnit.Mm),
    xlPaperEnvelopeC5(162f, 229f, SizeUnit.Mm),
    xlPaperEnvelopeC6(114f, 162f, SizeUnit.Mm),
    xlPaperEnvelopeC65(114f, 229f, SizeUnit.Mm),
    xlPaperEnvelopeDL(110f, 220f, SizeUnit.Mm),
    xlPaperEnvelopeItaly(110f, 230f, SizeUnit.Mm),
    xlPaperEnvelopeMonarch(3.875f, 7.5f, SizeUnit.Inch),
    xlPaperEnvelopePersonal(3.625f, 6.5f, SizeUnit.Inch),
    xlPaperEsheet(34f, 44f, SizeUnit.Inch),
    xlPaperExecutive(7.5f, 10.5f, SizeUnit.Inch),
    xlPaperFanfoldLegalGerman(8.5f, 13f, SizeUnit.Inch),
    xlPaperFanfoldStdGerman(8.5f, 12f, SizeUnit.Inch),
    xlPaperFanfoldUS(14.875f, 11f, SizeUnit.Inch),
    xlPaperFolio(8.5f, 13f, SizeUnit.Inch),
    xlPaperLedger(17f, 11f, SizeUnit.Inch),
    xlPaperLegal(8.5f, 14f, SizeUnit.Inch),
    xlPaperLetter(8.5f, 11f, SizeUnit.Inch),
    xlPaperLetterSmall(8.5f, 11f, SizeUnit.Inch),
    xlPaperNote(8.5f, 11f, SizeUnit.Inch),
    xlPaperQuarto(215f, 275f, SizeUnit.Mm),
    xlPaperStatement(5.5f, 8.5f, SizeUnit.Inch),
    xlPaperTabloid(11f, 17f, SizeUnit.Inch),
    /**
     * Has zero width and height, unlike the -1 values of xlPaperUnknown.
     */
    xlPaperUser(0f, 0f, SizeUnit.Mm),
    ;

    companion object {
        /**
         * Matches the constant name exactly and with case: nameOf("xlPaperA4") gives xlPaperA4,
         * while "A4" or "xlpapera4" falls through to xlPaperUnknown rather than throwing as the
         * built-in valueOf would.
         */
        fun nameOf(name: String) : ExcelPaperSize {
            for(value in ExcelPaperSize.values()) {
                if(value.name == name) return value
            }
            return ExcelPaperSize.xlPaperUnknown
        }
    }
}
