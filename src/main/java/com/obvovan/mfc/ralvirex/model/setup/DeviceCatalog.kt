/*
 * Builds lookup tables over every model from both AccessPointProvider lists. They are computed
 * once, when the object is first used, so Koin must have an AccessPointProvider bound by then.
 */
package com.obvovan.mfc.ralvirex.model.setup

import com.galbeza.bloomsdk.wlansetup.ConnectionSettings
import com.obvovan.mfc.ralvirex.util.CommonUtils.Companion.compareNullable
import com.obvovan.mfc.ralvirex.util.concatArrays
import com.obvovan.mfc.ralvirex.extension.removeSubstrings
import app.util2.CommonUtils.Companion.toLowerUs
import com.obvovan.mfc.ralvirex.util.toUpperUs
import org.koin.core.context.GlobalContext

object DeviceCatalog {
    data class DeviceObj(val numberName: String, val letterName: String, val device: ConnectionSettings)

    // All known models sorted by name, keyed by their normalized name
    val devicesByNormalizedName: Map<String, ConnectionSettings> = run {
        val supportedDevices = concatArrays(
            GlobalContext.get().get<AccessPointProvider>().getCachedAccessPoints(),
            GlobalContext.get().get<AccessPointProvider>().getAccessPoints()
        ).sortedWith { lhs, rhs ->
            compareNullable(lhs.modelName, rhs.modelName)
        }

        supportedDevices.associateBy {
            // The key drops hyphens and spaces and then lowercases, so "AB-12 X" becomes "ab12x".
            // When two models share a key, the later one in sorted order wins.
            toLowerUs(it.modelName.removeSubstrings("-", " "))
        }
    }

    val devicesByName: Map<String, DeviceObj> = devicesByNormalizedName.values.associate {
        // For "AB-12 X", numberName is "12" and letterName is "AB12X". The map is keyed by the raw
        // modelName, and a repeated name keeps the last entry.
        it.modelName to DeviceObj(
            it.modelName.replace("[a-zA-Z\\s-]".toRegex(), ""),
            toUpperUs(it.modelName.replace("[\\s|-]".toRegex(), "")),
            it,
        )
    }

    fun sortDevices(devices: ArrayList<ConnectionSettings>) {
        // Sorts the caller's list in place. Lists of zero or one element are left untouched.
        if (devices.size <= 1) return
        devices.sortWith { lhs, rhs -> compareNullable(lhs.modelName, rhs.modelName) }
    }
}
