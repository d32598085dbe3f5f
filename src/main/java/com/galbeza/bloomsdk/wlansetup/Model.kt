/*
 * Describes a device model by name, setup trigger, protocol, WLAN option and compatibility, and
 * makes it Parcelable so it can pass between Android components.
 */
package com.galbeza.bloomsdk.wlansetup

import android.os.Parcel
import android.os.Parcelable

class Model(val name: String,
            val trigger: SetupModeTrigger,
            val protocol: ProtocolType,
            val wlanOption: Boolean,
            val compatibility: ModelCompatibility): Parcelable {
    /**
     * Reads fields in exactly the order writeToParcel writes them; enums come back through valueOf
     * on their written string, and a null string throws.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        SetupModeTrigger.valueOf(parcel.readString()!!),
        ProtocolType.valueOf(parcel.readString()!!),
        parcel.readValue(Boolean::class.java.classLoader) as? Boolean ?: false,
        ModelCompatibility.valueOf(parcel.readString()!!)
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
        parcel.writeString(trigger.toString())
        parcel.writeString(protocol.toString())
        // Written as a boxed value; the reader falls back to false if it reads anything but a
        // Boolean.
        parcel.writeValue(wlanOption)
        parcel.writeString(compatibility.toString())
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Model> {
        override fun createFromParcel(parcel: Parcel): Model {
            return Model(parcel)
        }

        override fun newArray(size: Int): Array<Model?> {
            return arrayOfNulls(size)
        }
    }
}
