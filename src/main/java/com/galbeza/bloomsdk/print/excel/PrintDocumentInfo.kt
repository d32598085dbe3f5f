/*
 * Holds a document's page total and optional per-sheet print settings and moves them through
 * Android Parcels. writeToParcel and Creator.createFromParcel must use the same field order: page
 * total, list flag, sheet count, each sheet's own block, then fileId and convertId.
 * onSheetSelected works on a clone, so selecting a sheet leaves the sheets of the original
 * instance unchanged.
 */
package com.galbeza.bloomsdk.print.excel

import android.os.Parcel
import android.os.Parcelable

/** Open so that the app's Excel analysis result (ExcelSheetsResult) can stand where a document info is expected. */
open class PrintDocumentInfo(
    val totalPageCount: Int = 0,
    val excelSheetInfoList: List<PrintExcelSheetInfo>? = null,
    internal var fileId: String = "",
    internal var convertId: String = "",
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(totalPageCount)
        // A leading 1/0 marks whether the sheet list is present
        excelSheetInfoList?.let {
            parcel.writeInt(1)
            parcel.writeInt(it.size)
            it.forEach { info ->
                info.writeToParcel(parcel, 0)
            }
        } ?: run {
            parcel.writeInt(0)
        }
        parcel.writeString(fileId)
        parcel.writeString(convertId)
    }

    /**
     * Each sheet goes through PrintExcelSheetInfo.clone, so setting sheetEnabled on the copy does
     * not reach this instance's list.
     */
    fun clone(): PrintDocumentInfo {
        return PrintDocumentInfo(
            totalPageCount,
            excelSheetInfoList?.map { it.clone() },
            fileId,
            convertId,
        )
    }

    // Returns a copy in which only the sheet at sheetIndex is enabled
    fun onSheetSelected(sheetIndex: Int): PrintDocumentInfo {
        return clone().apply {
            // With three sheets and sheetIndex 1, the flags become false, true, false. An index
            // out of range, such as -1, leaves every sheet disabled. A null list returns the copy
            // unchanged.
            excelSheetInfoList?.forEachIndexed { index, printExcelSheetInfo ->
                printExcelSheetInfo.sheetEnabled = sheetIndex == index
            }
        }
    }

    class Creator : Parcelable.Creator<PrintDocumentInfo> {
        override fun createFromParcel(parcel: Parcel): PrintDocumentInfo {
            val totalPageCount = parcel.readInt()
            // Reads the 1/0 flag written before the list, so a 0 restores a null list rather than
            // an empty one.
            val excelSheetInfoList = if (parcel.readInt() != 0) {
                val size = parcel.readInt()
                val lis = ArrayList<PrintExcelSheetInfo>(size)
                for (index in 0 until size) {
                    lis.add(PrintExcelSheetInfo.CREATOR.createFromParcel(parcel))
                }
                lis
            } else {
                null
            }
            // The writer always writes both ids as non-null strings, so these reads match its last
            // two fields.
            val fileId = parcel.readString()!!
            val convertId = parcel.readString()!!
            return PrintDocumentInfo(
                totalPageCount,
                excelSheetInfoList,
                fileId,
                convertId,
            )
        }

        override fun newArray(size: Int): Array<PrintDocumentInfo?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PrintDocumentInfo> = Creator()
    }
}
