/*
 * Lazily loads the special firmware-update device entries from a bundled JSON asset and caches the
 * parsed array in a private field for later reads. The Context comes from the Koin root scope, so
 * Koin must be started before the getter is used.
 */
package com.obvovan.mfc.ralvirex.model.data.device

import android.content.Context

import com.obvovan.mfc.ralvirex.extension.readText
import com.obvovan.mfc.ralvirex.util.SerializeUtil
import com.google.gson.annotations.SerializedName
import org.koin.core.context.GlobalContext

/* Information of special firm update devices */
object SpecialFirmUpdateDevices {

    private var list: Array<SpecialFirmUpdateDeviceInfo>? = null

    val devicesList: Array<SpecialFirmUpdateDeviceInfo>?
        get() {
            val context = GlobalContext.get().scopeRegistry.rootScope.get<Context>()
            // A failed read or parse yields null, which leaves the cache empty, so the load is
            // tried again on the next access.
            return list ?: runCatching {
                SerializeUtil.deserialize(
                    context.assets.readText("SpecialFirmUpdateDevices.json"),
                    Array<SpecialFirmUpdateDeviceInfo>::class.java
                )
            }.getOrNull().also {
                list = it
            }
        }

    /**
     * Each property maps to the JSON key given in its SerializedName annotation.
     */
    data class SpecialFirmUpdateDeviceInfo(
        @SerializedName("name")
        val name: String,
        @SerializedName("series")
        val series: String,
        @SerializedName("linkage")
        val linkage: String,
        @SerializedName("b1")
        val b1: String,
        @SerializedName("ecopro")
        val ecopro: String,
    )

}
