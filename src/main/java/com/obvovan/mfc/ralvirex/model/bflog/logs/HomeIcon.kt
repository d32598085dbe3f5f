/*
 * Logs home-screen icons with the device fields: one entry per available icon, and one for a
 * launched icon. Exceptions are swallowed.
 */
package com.obvovan.mfc.ralvirex.model.bflog.logs

import com.galbeza.bloomsdk.device.Device
import com.obvovan.mfc.ralvirex.model.bflog.AnalyticsLogger
import com.obvovan.mfc.ralvirex.model.home.HomeIcon

fun AnalyticsLogger.putHomeIcon(
        device: Device, availableIcon: Array<HomeIcon>, visibleIcon: Array<HomeIcon>
) = try {
    createDeviceLog(device).let {
        // Order is the icon's index in availableIcon. For example, available [A, B] with visible
        // [B] logs A at 0 as hidden and B at 1 as visible. If a call throws mid-loop, the entries
        // already put are kept.
        availableIcon.forEachIndexed { index, icon ->
            put(it + createHomeIconLog(icon, index, visibleIcon.contains(icon)))
        }
    }
} catch (e: Exception) {
}

private fun createHomeIconLog(icon: HomeIcon, index: Int, visible: Boolean) = listOf(
        "home.personalize.id" to icon.id,
        "home.personalize.order" to "$index",
        "home.personalize.visible" to if (visible) "true" else "false"
)

fun AnalyticsLogger.putHomeIconSelected(device: Device, icon: HomeIcon) = try {
    put(createDeviceLog(device) + mapOf("home.launch.icon" to icon.id))
} catch (e: Exception) {
}
