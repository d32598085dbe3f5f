/*
 * Holds a horizontal and a vertical print resolution in dots per inch. Gson reads and writes them
 * under the keys dpiX and dpiY, and Android Parcels carry them through CREATOR.
 */
package print.layout

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

class PrintResolution(dpiX: Int, dpiY: Int) : Parcelable {
    @field:SerializedName("dpiX")
    val horizontalDpi: Int = dpiX

    @field:SerializedName("dpiY")
    val verticalDpi: Int = dpiY

    override fun describeContents(): Int {
        return 0
    }

    override fun equals(o: Any?): Boolean {
        if (o !is PrintResolution) {
            return false
        }
        return horizontalDpi == o.horizontalDpi && verticalDpi == o.verticalDpi
    }

    override fun hashCode(): Int {
        // For example, 300×600 dpi hashes to 31*300+600 = 9900.
        return 31 * horizontalDpi + verticalDpi
    }

    /**
     * Horizontal is written before vertical because createFromParcel passes the two reads by
     * position, as dpiX then dpiY.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(horizontalDpi)
        dest.writeInt(verticalDpi)
    }

    class PrintResolutionCreator : Parcelable.Creator<PrintResolution> {
        override fun createFromParcel(parcel: Parcel): PrintResolution {
            return PrintResolution(parcel.readInt(), parcel.readInt())
        }

        override fun newArray(size: Int): Array<PrintResolution?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PrintResolution> = PrintResolutionCreator()
    }
}
