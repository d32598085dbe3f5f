/*
 * Describes one spreadsheet sheet for rasterizing: its page count and range, orientation, paper
 * size, scaling values, whether it is enabled, its name and a thumbnail string. It is passed as a
 * Parcelable: writeToParcel writes the twelve fields in declaration order, and
 * ExcelSheetInfoCreator reads them back in that same order, so both sides must change together.
 */
package app.rasterizer.office

import android.os.Parcel
import android.os.Parcelable
import com.galbeza.bloomsdk.rasterizer.RasterizeOrientation
import com.galbeza.bloomsdk.rasterizer.RasterizePaperSize

data class ExcelSheetInfo(
    val pageCount: Int,
    val pageStart: Int,
    val pageEnd: Int,
    val orientation: RasterizeOrientation,
    val paperSize: RasterizePaperSize,
    val scalingMode: Int,
    val scalingPageX: Int,
    val scalingPageY: Int,
    val scalingRanges: Int,
    var sheetEnabled: Boolean,
    val sheetName: String,
    var thumbnail: String
) : Parcelable {

    companion object {
        /**
         * JvmField exposes CREATOR as a static field, which the Parcelable machinery looks up by
         * that name.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<ExcelSheetInfo> = ExcelSheetInfoCreator()
    }



    override fun describeContents(): Int {
        return 0
    }

    class ExcelSheetInfoCreator : Parcelable.Creator<ExcelSheetInfo> {
        override fun createFromParcel(parcel: Parcel): ExcelSheetInfo {
            // Enums arrive as their names, so valueOf throws if a name is unknown, and each !!
            // throws if a string was written as null.
            return ExcelSheetInfo(
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                RasterizeOrientation.valueOf(parcel.readString()!!),
                RasterizePaperSize.valueOf(parcel.readString()!!),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt() != 0,
                parcel.readString()!!,
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<ExcelSheetInfo?> {
            return arrayOfNulls(size)
        }


    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(this.pageCount)
        parcel.writeInt(this.pageStart)
        parcel.writeInt(this.pageEnd)
        parcel.writeString(this.orientation.name)
        parcel.writeString(this.paperSize.name)
        parcel.writeInt(this.scalingMode)
        parcel.writeInt(this.scalingPageX)
        parcel.writeInt(this.scalingPageY)
        parcel.writeInt(this.scalingRanges)
        // The flag is stored as 1 or 0 and read back as true for any nonzero value.
        parcel.writeInt(if(this.sheetEnabled) 1 else 0)
        parcel.writeString(this.sheetName)
        parcel.writeString(this.thumbnail)
    }

}
