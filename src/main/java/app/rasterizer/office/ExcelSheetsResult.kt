/*
 * Carries the sheet list of a spreadsheet with file and convert ids as a DocumentInfo that can be
 * parceled. writeToParcel emits an int, the sheet array and the two ids; ExcelSheetsResultCreator
 * reads them in that order, turning a null list into an empty one and null ids into empty strings.
 */
package app.rasterizer.office

import android.os.Build
import android.os.Parcel
import android.os.Parcelable
import rasterizer.DocumentInfo

class ExcelSheetsResult(id:Int, excelSheetsInfo:List<ExcelSheetInfo>, fileId:String, convertId:String): DocumentInfo(id, fileId = fileId, convertId = convertId) {

    companion object {
        @JvmField
        val CREATOR: ExcelSheetsResultCreator = ExcelSheetsResultCreator()
    }



    val sheets: List<ExcelSheetInfo>
    init {
        this.sheets = excelSheetsInfo
    }
    class ExcelSheetsResultCreator : Parcelable.Creator<ExcelSheetsResult>{
        override fun createFromParcel(parcel: Parcel): ExcelSheetsResult {
            // This int is the totalPageCount written by writeToParcel, and it is passed back as
            // the constructor's id.
            val id = parcel.readInt()
            val sheetList: List<ExcelSheetInfo>
            // From API 33 the untyped Parcel.readArrayList is deprecated, so the typed reader is
            // used there.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                // The class loader lets each element's Parcelable CREATOR be found while the list
                // is read.
                val readList = parcel.readArrayList(ExcelSheetInfo::class.java.getClassLoader(), ExcelSheetInfo::class.java)
                sheetList = if ((readList != null)) readList.toList() else emptyList()
            } else {
                val arrayList = parcel.readArrayList(ExcelSheetInfo::class.java.getClassLoader()) as ArrayList<ExcelSheetInfo>?
                sheetList = if ((arrayList != null)) arrayList.toList() else emptyList()
            }

            val rawFileId = parcel.readString()
            val fileId = if ((rawFileId == null)) "" else rawFileId
            val rawConvertId = parcel.readString()



            return ExcelSheetsResult(
                id,
                sheetList,
                fileId,
                if ((rawConvertId == null)) "" else rawConvertId
            )
        }

        override fun newArray(size: Int): Array<ExcelSheetsResult?> {
            return arrayOfNulls(size)
        }

    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(this.totalPageCount)
        // writeArray stores a length followed by each element, the layout readArrayList reads back
        // as a list.
        parcel.writeArray(this.sheets.toTypedArray<ExcelSheetInfo>())
        parcel.writeString(this.fileId)
        parcel.writeString(this.convertId)
    }

}
