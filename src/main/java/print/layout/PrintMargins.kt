/*
 * Holds a pair of float margins, internal and external. Gson serializes them under those same
 * keys, and Android Parcels carry them through CREATOR.
 */
package print.layout

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

class PrintMargins(@field:SerializedName("internal") val internal: Float, @field:SerializedName(
    "external") val external: Float) : Parcelable {
    /**
     * No file descriptors are written, so no special content flags are reported.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun equals(o: Any?): Boolean {
        if (o !is PrintMargins) {
            return false
        }
        return internal == o.internal && external == o.external
    }

    override fun hashCode(): Int {
        // Combines both fields, so margins that are equal under equals also give the same hash.
        return 31 * internal.hashCode() + external.hashCode()
    }

    /**
     * The write order must match createFromParcel, which reads internal first and external second.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeFloat(internal)
        dest.writeFloat(external)
    }

    class PrintMarginsCreator : Parcelable.Creator<PrintMargins> {
        override fun createFromParcel(parcel: Parcel): PrintMargins {
            return PrintMargins(parcel.readFloat(), parcel.readFloat())
        }

            override fun newArray(size: Int): Array<PrintMargins?> {
                return arrayOfNulls(size)
            }
        }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PrintMargins> = PrintMarginsCreator()
    }
}
