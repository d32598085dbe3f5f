/*
 * Holds a horizontal and vertical dpi pair that is compared by value and parceled as two ints,
 * dpiX first.
 */
package com.galbeza.bloomsdk.print.caps

import android.os.Parcel
import android.os.Parcelable

class PrintResolution(
    val dpiX:Int,
    val dpiY:Int): Parcelable
{
    override fun equals(other: Any?): Boolean {
        if (other !is PrintResolution) return false
        return dpiX == other.dpiX && dpiY == other.dpiY
    }

    override fun hashCode(): Int {
        // For example, 300x300 hashes to 300*31+300 = 9600, and equal pairs always give equal
        // hashes.
        return dpiX * 31 + dpiY
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(dpiX)
        parcel.writeInt(dpiY)
    }

    companion object CREATOR : Parcelable.Creator<PrintResolution> {
        override fun createFromParcel(parcel: Parcel): PrintResolution {
            // Arguments are evaluated left to right, so the first int read becomes dpiX, as
            // writeToParcel wrote it.
            return PrintResolution(parcel.readInt(), parcel.readInt())
        }

        override fun newArray(size: Int): Array<PrintResolution?> {
            return arrayOfNulls(size)
        }
    }
}
