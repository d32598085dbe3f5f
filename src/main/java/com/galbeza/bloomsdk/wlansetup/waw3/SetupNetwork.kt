/*
 * Carries one device setup access point found by a Wi-Fi scan, pairing the model's connection
 * settings with the network's SSID and BSSID, and lets it pass between Android components as a
 * Parcelable.
 */
package com.galbeza.bloomsdk.wlansetup.waw3

import android.os.Build
import android.os.Parcel
import android.os.Parcelable
import com.galbeza.bloomsdk.wlansetup.ConnectionSettings

class SetupNetwork(val model: ConnectionSettings, val essid: String, val bssid: String) : Parcelable {
    /**
     * Rebuilt from the model name in the constructor rather than read from the parcel.
     */
    val setupSsid: String = "SETUP-${trimModelName(model.modelName)}_xxWAyyyy"

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // createFromParcel reads in the same order: model, then essid, then bssid.
        parcel.writeParcelable(model, flags)
        parcel.writeString(essid)
        parcel.writeString(bssid)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR: Parcelable.Creator<SetupNetwork?> {
        /**
         * Removes every occurrence of both suffixes, so "Foo XL series" becomes "Foo"; the scanner
         * uses the same trim to match SSIDs.
         */
        fun trimModelName(name: String): String = name
            .replace(" series", "")
            .replace(" XL", "")

        override fun createFromParcel(parcel: Parcel): SetupNetwork {
            val model = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                parcel.readParcelable(ConnectionSettings::class.java.classLoader, ConnectionSettings::class.java)!!
            } else {
                parcel.readParcelable<ConnectionSettings>(ConnectionSettings::class.java.classLoader)!!
            }
            // A null essid throws here, while a null bssid becomes an empty string.
            return SetupNetwork(model, parcel.readString()!!, parcel.readString() ?: "")
        }

        override fun newArray(size: Int): Array<SetupNetwork?> {
            return arrayOfNulls(size)
        }
    }
}
