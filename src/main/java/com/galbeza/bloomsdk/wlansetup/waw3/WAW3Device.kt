/*
 * Describes a setup device found during scanning by its model, ESSID and BSSID, and carries it
 * across Android component boundaries as a Parcelable. The parcel constructor must read fields in
 * exactly the order writeToParcel writes them: model, essid, bssid.
 */
package com.galbeza.bloomsdk.wlansetup.waw3

import android.os.Parcel
import android.os.Parcelable
import com.galbeza.bloomsdk.wlansetup.Model

class WAW3Device(val model: Model, val essid: String, val bssid: String) : Parcelable {

    companion object CREATOR : Parcelable.Creator<WAW3Device> {
        override fun createFromParcel(parcel: Parcel): WAW3Device {
            return WAW3Device(parcel)
        }

        override fun newArray(size: Int): Array<WAW3Device?> {
            return arrayOfNulls(size)
        }

        @JvmStatic
        fun trimName(name: String): String {
            return name.replace(" series", "")
                .replace(" XL", "")
        }
    }

    /**
     * Built from the trimmed model name, so a model named "ABC series" yields
     * "SETUP-ABC_xxWAyyyy".
     */
    val ssidHint = "SETUP-${trimName(model.name)}_xxWAyyyy"

    constructor(parcel: Parcel) : this(
        parcel.readParcelable(Model::class.java.classLoader)!!,
        parcel.readString()!!,
        parcel.readString() ?: ""
    ) {
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeParcelable(model, flags)
        parcel.writeString(essid)
        parcel.writeString(bssid)
    }


}
