/*
 * Describes a paper size by a name, a media name string, and a width and height in 600 dpi units.
 * The companion holds the predefined sizes, plus tables from numeric code or name to size and from
 * each larger size to the next smaller one. The finder and getLargerSize fall back to UNDEFINED
 * when nothing matches. Parceling writes name, width, height and mibName in that order, and the
 * creator rebuilds the object by reading in the same order.
 */
package com.galbeza.bloomsdk.print.caps

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlin.math.roundToInt

class PrintMediaSize(
    @SerializedName("name") val name: String,
    @SerializedName("width") val width: Int,
    @SerializedName("mibName") val mibName: String,
    @SerializedName("height") val height: Int
) : Parcelable {
    companion object {
        /**
         * Android looks for a static CREATOR field on Parcelable classes. JvmField exposes it as
         * such a field rather than as a companion getter.
         */
        @JvmField
        @Suppress("unused")
        val CREATOR: Parcelable.Creator<PrintMediaSize> = PrintMediaSizeCreator()


        val POSTCARD = PrintMediaSize("POSTCARD", 2400, "na_index-4x6_4x6in", 3600)
        val PHOTOL = PrintMediaSize("PHOTOL", 2100, "oe_photo-l_3.5x5in", 3000)
        val PHOTO2L = PrintMediaSize("PHOTO2L", 3000, "na_5x7_5x7in", 4200)
        val A3 = PrintMediaSize("A3", 7014, "iso_a3_297x420mm", 9920)
        val A4 = PrintMediaSize("A4", 4960, "iso_a4_210x297mm", 7014)
        val A5 = PrintMediaSize("A5", 3496, "iso_a5_148x210mm", 4960)
        val A6 = PrintMediaSize("A6", 2480, "iso_a6_105x148mm", 3496)
        val C5 = PrintMediaSize("C5", 3826, "iso_c5_162x229mm", 5408)
        val DL = PrintMediaSize("DL", 2598, "iso_dl_110x220mm", 5196)
        val EXECUTIVE = PrintMediaSize("EXECUTIVE", 4350, "na_executive_7.25x10.5in", 6300)
        val FOLIO = PrintMediaSize("FOLIO", 5100, "om_folio_210x330mm", 7800)
        val HAGAKI = PrintMediaSize("HAGAKI", 2362, "jpn_hagaki_100x148mm", 3496)
        val JIS_B4 = PrintMediaSize("JIS_B4", 6070, "jis_b4_257x364mm", 8596)
        val JIS_B5 = PrintMediaSize("JIS_B5", 4298, "jis_b5_182x257mm", 6070)
        val LEDGER = PrintMediaSize("LEDGER", 6600, "na_ledger_11x17in", 10200)
        val LEGAL = PrintMediaSize("LEGAL", 5100, "na_legal_8.5x14in", 8400)
        val LETTER = PrintMediaSize("LETTER", 5100, "na_letter_8.5x11in", 6600)
        val HALF_LETTER = PrintMediaSize("HALF_LETTER", 3300, "na_invoice_5.5x8.5in", 5100)

        val CDLABEL = PrintMediaSize("CDLABEL", 2834, "custom_cdlabel_120x120mm", 2834)
        val CDJACKET = PrintMediaSize("CDJACKET", 5669, "custom_cdjacket_240x120mm", 2834)
        /**
         * Fallback for failed lookups. Its -1 sides give an area of 1, so isSmallerThan treats it
         * as smaller than every other listed size.
         */
        val UNDEFINED = PrintMediaSize("UNDEFINED", -1, "custom_undefined_0x0in", -1)

        val ALL_SIZES = listOf(
            POSTCARD, PHOTOL, PHOTO2L, A3, A4, A5, A6, C5, DL, EXECUTIVE, FOLIO, HAGAKI, JIS_B4, JIS_B5, LEDGER, LEGAL, LETTER, HALF_LETTER,
            CDLABEL, CDJACKET, UNDEFINED
        )

        /**
         * The codes have gaps, so get on an unlisted code such as 6 returns null rather than
         * UNDEFINED.
         */
        val BY_CODE: Map<Int, PrintMediaSize> = mapOf(
            1 to A4,
            2 to LETTER,
            3 to LEGAL,
            4 to EXECUTIVE,
            5 to A5,
            7 to A6,
            9 to JIS_B5,
            12 to DL,
            13 to C5,
            16 to FOLIO,
            17 to HAGAKI,
            28 to A3,
            29 to LEDGER,
            30 to JIS_B4,
            33 to PHOTOL,
            34 to PHOTO2L,
        )
        /**
         * Holds only A4 and LETTER, while PrintMediaSizeFinder.findByName searches all of
         * ALL_SIZES.
         */
        val BY_NAME: Map<String, PrintMediaSize> = mapOf(
            "A4" to A4,
            "LETTER" to LETTER
        )

        /**
         * getLargerSize reads this map in reverse, from value to key.
         */
        val NEXT_SMALLER: Map<PrintMediaSize, PrintMediaSize> = mapOf(
            A4 to A5,
            LETTER to HALF_LETTER
        )

    }

    object PrintMediaSizeFinder {
        fun findByMibName(mibName: String): PrintMediaSize {
            // Returns the first match in ALL_SIZES order, or UNDEFINED when no entry matches.
            return ALL_SIZES.find { mibName == it.mibName } ?: UNDEFINED
        }

        fun findByName(name: String): PrintMediaSize {
            return ALL_SIZES.find { name == it.name } ?: UNDEFINED
        }
    }
    class PrintMediaSizeCreator : Parcelable.Creator<PrintMediaSize> {
        override fun createFromParcel(parcel: Parcel): PrintMediaSize {
            // Reads name, width, height, mibName, matching the write order, which is not the
            // constructor's argument order. A null string throws here.
            val name = parcel.readString()!!
            val width = parcel.readInt()
            val height = parcel.readInt()
            val mibName = parcel.readString()!!
            return PrintMediaSize(name, width, mibName, height)
        }

        override fun newArray(size: Int): Array<PrintMediaSize?> {
            return arrayOfNulls(size)
        }
    }

    fun getLargerSize(): PrintMediaSize {
        // A5 yields A4, HALF_LETTER yields LETTER, and any other size yields UNDEFINED. Matching
        // uses equals, so a copy rebuilt from a parcel still matches.
        return NEXT_SMALLER.filter { it.value == this }.keys.firstOrNull() ?: UNDEFINED
    }

    // Width and height are in 600 dpi units.
    fun toPixels(platformDpiX: Int, platformDpiY: Int): Pair<Int, Int> {
        // For example, A4 at 300 dpi gives 300/600 × 4960 = 2480 by 300/600 × 7014 = 3507.
        return Pair(
            ((platformDpiX * 1.0 / 600 * width).roundToInt()),
            ((platformDpiY * 1.0 / 600 * height).roundToInt())
        )
    }

    fun isSmallerThan(other: PrintMediaSize): Boolean {
        // Compares areas only, so two sizes with swapped sides are each not smaller than the
        // other. The largest listed area, LEDGER at 67,320,000, fits in an Int.
        return width * height < other.width * other.height
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Requires the exact same class, then compares all four fields. hashCode mixes the same
        // four fields, so equal sizes hash alike when used as map keys, as in NEXT_SMALLER.
        if (javaClass != other?.javaClass) return false

        other as PrintMediaSize

        if (name != other.name) return false
        if (width != other.width) return false
        if (height != other.height) return false
        if (mibName != other.mibName) return false

        return true
    }

    override fun hashCode(): Int {
        var result = name.hashCode()
        result = 31 * result + width
        result = 31 * result + height
        result = 31 * result + mibName.hashCode()
        return result
    }

    override fun describeContents(): Int {
        // Returns 0 because no file descriptors are written to the parcel.
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(name)
        dest.writeInt(width)
        dest.writeInt(height)
        dest.writeString(mibName)
    }
}
