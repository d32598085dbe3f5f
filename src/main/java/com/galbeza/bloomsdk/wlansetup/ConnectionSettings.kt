/*
 * Holds one model's wireless setup entry and lets it pass between Android components as a
 * Parcelable. writeToParcel writes the seven values in declaration order, with enums by name and
 * the boolean as an int. The parcel constructor reads them back in that same order, so the two
 * must change together. CREATOR is what Android calls to rebuild an instance or an array.
 */
package com.galbeza.bloomsdk.wlansetup

import android.os.Parcel
import android.os.Parcelable

/**
 * A model's wireless setup entry from the model table: how it enters setup mode, which protocol
 * it speaks, its panel and its series.
 */
class ConnectionSettings(
    val modelName: String,
    val trigger: SetupModeTrigger,
    val protocol: ProtocolType,
    val wlanOption: Boolean,
    val panel: PanelCategory,
    val compatibility: ModelCompatibility,
    val series: String
) : Parcelable {
    /**
     * Reads in exactly the order writeToParcel wrote. A null string fails at the !! check, and an
     * enum name the enum no longer defines makes valueOf throw.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        SetupModeTrigger.valueOf(parcel.readString()!!),
        ProtocolType.valueOf(parcel.readString()!!),
        parcel.readInt() != 0,
        PanelCategory.valueOf(parcel.readString()!!),
        ModelCompatibility.valueOf(parcel.readString()!!),
        parcel.readString()!!
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(modelName)
        parcel.writeString(trigger.name)
        parcel.writeString(protocol.name)
        // true travels as 1 and false as 0; the reader takes any non-zero int as true.
        parcel.writeInt(if (wlanOption) 1 else 0)
        parcel.writeString(panel.name)
        parcel.writeString(compatibility.name)
        parcel.writeString(series)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<ConnectionSettings> {
        override fun createFromParcel(parcel: Parcel): ConnectionSettings = ConnectionSettings(parcel)

        override fun newArray(size: Int): Array<ConnectionSettings?> = arrayOfNulls(size)
    }
}
