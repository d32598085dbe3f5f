/*
 * Immutable internal and external diameter pair for label rolls, with Parcelable support, value
 * equality and a default instance.
 */
package com.galbeza.bloomsdk.print.caps

import android.os.Parcel
import android.os.Parcelable

class PrintLabelDiameter(val internal: Float, val external: Float) : Parcelable {

    override fun describeContents() = 0

    /**
     * Writes internal and then external; createFromParcel reads them in that same order, so the
     * two must change together.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeFloat(internal)
        writeFloat(external)
    }

    /**
     * Compares both floats, and hashCode combines the same two fields, so equal instances hash
     * alike.
     */
    override fun equals(other: Any?): Boolean {
        if (other !is PrintLabelDiameter) return false
        return (internal == other.internal && external == other.external)
    }

    override fun hashCode(): Int {
        var result = internal.hashCode()
        result = 31 * result + external.hashCode()
        return result
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PrintLabelDiameter> = object : Parcelable.Creator<PrintLabelDiameter> {
            override fun createFromParcel(source: Parcel): PrintLabelDiameter =
                PrintLabelDiameter(source.readFloat(), source.readFloat())

            override fun newArray(size: Int): Array<PrintLabelDiameter?> = arrayOfNulls(size)
        }

        const val defaultInternalDiameter = 23.0f
        const val defaultExternalDiameter = 116.0f

        /**
         * Builds a new instance each call from the default constants, 23 and 116.
         */
        fun createDefault() = PrintLabelDiameter(defaultInternalDiameter, defaultExternalDiameter)
    }
}
