/*
 * Value object carrying the scan output name, file format and size ratio. Gson maps it to and from
 * JSON through the SerializedName fields. For Parcelable, writeToParcel writes three strings and
 * ParcelCreator reads them back in the same order. equals, hashCode and clone each cover all three
 * fields.
 */
package com.obvovan.mfc.ralvirex.model.scan

import android.os.Parcel
import android.os.Parcelable
import com.obvovan.mfc.ralvirex.viewmodel.scan.ScanFileFormat
import com.google.gson.annotations.SerializedName

data class ScanPreviewParameter (
    @SerializedName(value = "fileName")
    var fileName: String = "",

    @SerializedName(value = "fileFormat")
    var fileFormat: ScanFileFormat = ScanFileFormat.JPEG,

    @SerializedName(value = "fileSizeRatio")
    var fileSizeRatio: ScanFileSizeRatio = ScanFileSizeRatio.NORMAL
) : Cloneable, Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ScanPreviewParameter> = ParcelCreator()
    }

    class ParcelCreator: Parcelable.Creator<ScanPreviewParameter> {
        /**
         * Reads fields in the order writeToParcel wrote them (name, format name, ratio name); a
         * null string fails at !!, and an unknown enum name makes valueOf throw.
         */
        override fun createFromParcel(parcel: Parcel): ScanPreviewParameter {
            return ScanPreviewParameter(
                parcel.readString()!!,
                ScanFileFormat.valueOf(parcel.readString()!!),
                ScanFileSizeRatio.valueOf(parcel.readString()!!)
            )
        }

        override fun newArray(size: Int): Array<ScanPreviewParameter?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * The copy shares no mutable state, since its fields are a String and two enum constants.
     */
    public override fun clone(): Any {
        return ScanPreviewParameter(this.fileName, this.fileFormat, this.fileSizeRatio)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        // Null and any other class compare unequal before the fields are checked one by one.
        if (other == null || other::class != ScanPreviewParameter::class) {
            return false
        }
        other as ScanPreviewParameter

        if (this.fileName != other.fileName) {
            return false
        }
        if (this.fileFormat != other.fileFormat) {
            return false
        }
        if (this.fileSizeRatio != other.fileSizeRatio) {
            return false
        }
        return true
    }

    /**
     * Folds the same three fields that equals compares, using multiplier 31, so equal objects hash
     * alike; because the fields are var, changing one after the object is put in a hash set or map
     * changes its hash.
     */
    override fun hashCode(): Int {
        var result = this.fileName.hashCode()
        result = 31 * result + this.fileFormat.hashCode()
        result = 31 * result + this.fileSizeRatio.hashCode()
        return result
    }

    override fun describeContents(): Int {
        return 0;
    }

    /**
     * The write order must match createFromParcel, and enums travel by constant name, so the
     * reader needs the same constant names.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(this.fileName)
        dest.writeString(this.fileFormat.name)
        dest.writeString(this.fileSizeRatio.name)
    }
}
