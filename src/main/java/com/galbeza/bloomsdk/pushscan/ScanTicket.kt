/*
 * Models a push-scan job as data that Gson maps to and from JSON. Every field and enum constant
 * carries its JSON name through @SerializedName. Each enum constant also links to the SDK's own
 * type: resolution to a dpi value, scan type to ScanColor, document size to ScanMediaSize, and the
 * two-sided setting to ScanDuplex. This lets a ticket be read as JSON and then turned into SDK
 * scan settings.
 */
package com.galbeza.bloomsdk.pushscan

import com.galbeza.bloomsdk.scan.ScanColor
import com.galbeza.bloomsdk.scan.ScanDuplex
import com.galbeza.bloomsdk.scan.ScanMediaSize
import com.google.gson.annotations.SerializedName

data class ScanTicket (@SerializedName("quality")val quality: Quality,
                    @SerializedName("document_size")val documentSize: DocumentSize,
                    @SerializedName("two_sided_scan")val twoSidedScan: TwoSidedScan) {

    data class Quality (@SerializedName("resolution")val resolution: Resolution,
                   @SerializedName("scan_type") val scanType: ScanType) {
        enum class Resolution(val dpi: Int) {
            @SerializedName("100")R100(100),
            @SerializedName("150")R150(150),
            @SerializedName("200")R200(200),
            @SerializedName("300")R300(300),
            @SerializedName("600")R600(600),
            /**
             * AUTO carries dpi 0, so code that reads dpi has to treat 0 as an automatic choice and
             * not as a real resolution.
             */
            @SerializedName("auto")AUTO(0),
        }

        enum class ScanType(val scanColor: ScanColor) {
            @SerializedName("color")COLOR(ScanColor.FULL_COLOR),
            @SerializedName("b_and_w")BLACK_AND_WHITE(ScanColor.BLACK_AND_WHITE),
            @SerializedName("gray")GRAY(ScanColor.GRAYSCALE)
        }
    }

    /**
     * AUTO, A6, FOLIO, LONG_PAPER, MEXICAN_LEGAL, INDIA_LEGAL and BUSINESS_CARD map to null
     * because they have no ScanMediaSize counterpart, so callers must handle null.
     */
    enum class DocumentSize(val scanDocumentSize: ScanMediaSize?) {
        @SerializedName("auto")AUTO(null),
        @SerializedName("a6")A6(null),
        @SerializedName("a5")A5(ScanMediaSize.A5),
        @SerializedName("a4")A4(ScanMediaSize.A4),
        @SerializedName("a3")A3(ScanMediaSize.A3),
        @SerializedName("b5")B5(ScanMediaSize.JIS_B5),
        @SerializedName("b4")B4(ScanMediaSize.JIS_B4),
        @SerializedName("letter")LETTER(ScanMediaSize.LETTER),
        @SerializedName("halfletter")HALF_LETTER(ScanMediaSize.HALF_LETTER),
        @SerializedName("legal")LEGAL(ScanMediaSize.LEGAL),
        @SerializedName("ledger")LEDGER(ScanMediaSize.LEDGER),
        @SerializedName("executive")EXECUTIVE(ScanMediaSize.EXECUTIVE),
        /**
         * The JSON name "4x6" maps to the POSTCARD size.
         */
        @SerializedName("4x6")POSTCARD(ScanMediaSize.POSTCARD),
        @SerializedName("photol")PHOTOL(ScanMediaSize.PHOTOL),
        @SerializedName("photo2l")PHOTO2L(ScanMediaSize.PHOTO2L),
        @SerializedName("folio")FOLIO(null),
        @SerializedName("long_paper")LONG_PAPER(null),
        @SerializedName("mexicanlegal")MEXICAN_LEGAL(null),
        @SerializedName("indialegal")INDIA_LEGAL(null),
        @SerializedName("business_card")BUSINESS_CARD(null),
    }

    enum class TwoSidedScan(val scanDuplex: ScanDuplex) {
        @SerializedName("off")OFF(ScanDuplex.SIMPLEX),
        @SerializedName("long_edge")LONG_EDGE(ScanDuplex.LONG_EDGE),
        @SerializedName("short_edge")SHORT_EDGE(ScanDuplex.SHORT_EDGE),
    }
}
