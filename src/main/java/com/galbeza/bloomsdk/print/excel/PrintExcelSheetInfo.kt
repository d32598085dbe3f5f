/*
 * Carries one spreadsheet sheet's page range, orientation, paper size, scaling values, enabled
 * flag, name and thumbnail through Android Parcels. A Parcel holds no field names, so
 * writeToParcel and Creator.createFromParcel must handle the fields in the same fixed order, and
 * adding a field means changing both in step. PrintDocumentInfo writes and reads these blocks one
 * after another for each sheet in its list.
 */
package com.galbeza.bloomsdk.print.excel

import android.os.Parcel
import android.os.Parcelable
import com.galbeza.bloomsdk.print.caps.PrintMediaSize
import com.galbeza.bloomsdk.print.caps.PrintOrientation

/**
 * The var fields can be changed in place, which is why PrintDocumentInfo.onSheetSelected clones
 * before it sets sheetEnabled.
 */
data class PrintExcelSheetInfo(
    val pageCount: Int,
    val pageStart: Int,
    val pageEnd: Int,
    var orientation: PrintOrientation,
    var paperSize: PrintMediaSize,
    val scalingMode: Int,
    val scalingPageX: Int,
    val scalingPageY: Int,
    val scalingRanges: Int,
    var sheetEnabled: Boolean,
    val sheetName: String,
    var thumbnail: String = "",
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(pageCount)
        parcel.writeInt(pageStart)
        parcel.writeInt(pageEnd)
        // Enums are written by constant name and read back by name, so renaming a constant breaks
        // parcels that were written under the old name. For orientation, valueOf throws
        // IllegalArgumentException on an unknown name.
        parcel.writeString(orientation.name)
        parcel.writeString(paperSize.name)
        parcel.writeInt(scalingMode)
        parcel.writeInt(scalingPageX)
        parcel.writeInt(scalingPageY)
        parcel.writeInt(scalingRanges)
        // The boolean is stored as 1 or 0, and the reader treats any non-zero int as true.
        parcel.writeInt(if (sheetEnabled) 1 else 0)
        parcel.writeString(sheetName)
        parcel.writeString(thumbnail)
    }

    /**
     * Gives the same result as the data class copy(), with orientation and paperSize passed as the
     * same references.
     */
    fun clone(): PrintExcelSheetInfo {
        return PrintExcelSheetInfo(
            pageCount,
            pageStart,
            pageEnd,
            orientation,
            paperSize,
            scalingMode,
            scalingPageX,
            scalingPageY,
            scalingRanges,
            sheetEnabled,
            sheetName,
            thumbnail,
        )
    }

    class Creator : Parcelable.Creator<PrintExcelSheetInfo> {
        override fun createFromParcel(parcel: Parcel): PrintExcelSheetInfo {
            val pageCount = parcel.readInt()
            val pageStart = parcel.readInt()
            val pageEnd = parcel.readInt()
            val orientation = PrintOrientation.valueOf(parcel.readString()!!)
            val paperSize = PrintMediaSize.PrintMediaSizeFinder.findByName(parcel.readString()!!)
            val scalingMode = parcel.readInt()
            val scalingPageX = parcel.readInt()
            val scalingPageY = parcel.readInt()
            val scalingRanges = parcel.readInt()
            val sheetEnabled = parcel.readInt() != 0
            val sheetName = parcel.readString()!!
            val thumbnail = parcel.readString()!!
            return PrintExcelSheetInfo(
                pageCount,
                pageStart,
                pageEnd,
                orientation,
                paperSize,
                scalingMode,
                scalingPageX,
                scalingPageY,
                scalingRanges,
                sheetEnabled,
                sheetName,
                thumbnail,
            )
        }

        override fun newArray(size: Int): Array<PrintExcelSheetInfo?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PrintExcelSheetInfo> = Creator()
    }
}
