package com.obvovan.mfc.ralvirex.model.remote

import com.galbeza.bloomsdk.device.Device
import com.galbeza.bloomsdk.status.SuppliesColor
import com.obvovan.mfc.ralvirex.extension.getStatusFunction
import kotlinx.coroutines.CoroutineScope
import kotlin.jvm.internal.Ref

/**
 * Returns the &new_printer=X query fragment built from the device's supplies levels.
 * mono: only the BLACK level is compared; unknown when the map or the BLACK level is missing.
 * non-mono: new when every level equals newCount; otherwise unknown if any level is missing, else old.
 */
internal class NewPrinterStatusBlock(
    private val device: Device,
    private val mono: Boolean,
    private val newCount: Ref.IntRef
) {
    suspend operator fun invoke(scope: CoroutineScope): String {
        val map = device.getStatusFunction().suppliesStatus.inkOrTonerLives?.mapValues { it.value.value }
        return when {
            map == null -> "&new_printer=unknown"
            mono -> {
                // For mono devices, only the BLACK level is read; other colours never affect the
                // result.
                val bw = map[SuppliesColor.BLACK]
                when {
                    bw == null -> "&new_printer=unknown"
                    bw == newCount.element -> "&new_printer=new"
                    else -> "&new_printer=old"
                }
            }
            else -> when {
                // This runs before the null check, and an empty map counts as new. With newCount
                // 3, {BLACK=3, CYAN=3} is new, {BLACK=3, CYAN=null} is unknown and {BLACK=2,
                // CYAN=3} is old.
                map.values.all { it == newCount.element } -> "&new_printer=new"
                map.values.any { it == null } -> "&new_printer=unknown"
                else -> "&new_printer=old"
            }
        }
    }
}
