/*
 * Handles the head cleaning start button. If the view model's isReady is true, it only shows a
 * printer-busy dialog. Otherwise, when a device is present, it picks the intensity and color, sets
 * isPurging, and sends the purge with a LambdaDispatcher carrying the view model and a
 * PrintHeadAction. It then reports the choices to a Koin-provided SettingsListener.
 */
package com.obvovan.mfc.ralvirex.view.device.maintenance

import app.analytics.deviceInfo
import android.view.View
import com.galbeza.bloomsdk.print.maintenance.PurgeColor
import com.galbeza.bloomsdk.print.maintenance.PurgeIntensity
import com.obvovan.mfc.ralvirex.R
import com.obvovan.mfc.ralvirex.extension.getPrintFunction
import app.dialog.LambdaDispatcher
import app.dialog.MessageDialogFragment
import app.logging2.SettingsListener
import org.koin.core.context.GlobalContext

class HeadCleaningClickListener(private val activity: HeadCleaningActivity) : View.OnClickListener {
    override fun onClick(iv: View?) {
        // Comparing with true treats a null isReady like false, so the purge path runs.
        if (activity.viewModel.isReady.value == true) {
            MessageDialogFragment(
                R.string.maintenance_printer_busy_title,
                R.string.maintenance_printer_busy_message,
                neutralTitleId = R.string.bt_ok
            ).show(activity.supportFragmentManager, null)
        }
        else {
            val action = PrintHeadAction(activity, 0)
            activity.viewModel.device.value?.let { device ->
                device.getPrintFunction().getMaintenanceCapability().let { caps ->
                    val intensity = activity.viewModel.intensity.value ?: PurgeIntensity.NORMAL
                    // If the capability lists exactly one purge color, color is null both in the
                    // request and in analytics; with two or more, the view model's choice is used,
                    // and that choice may itself be null.
                    val color = if (caps.purgeColors.size == 1) null else activity.viewModel.color.value

                    activity.viewModel.isPurging.value = true
                    device.getPrintFunction()?.sendPurge(
                        device, intensity, color, LambdaDispatcher(17, activity.viewModel, action)
                    )

                    // Analytics
                    val settingsListener = GlobalContext.get()
                        .get<SettingsListener>(SettingsListener::class)
                    // Only the analytics step is guarded; the purge has already been sent, so a
                    // failure here is swallowed without affecting it.
                    try {
                        val map = settingsListener.deviceInfo(device, false)
                        val colorName = when (color) {
                            null -> "null"
                            PurgeColor.ALL -> "all"
                            PurgeColor.BLACK -> "black"
                            PurgeColor.COLOR -> "color"
                        }
                        val maintenanceInfo = mapOf(
                            "maintenance.execute.clean_color" to colorName,
                            "maintenance.execute.clean_power" to when (intensity) {
                                PurgeIntensity.NORMAL -> "normal"
                                PurgeIntensity.POWER -> "powerful"
                                PurgeIntensity.SUPERPOWER -> "super_powerful"
                            }
                        )
                        // In map + maintenanceInfo the right-hand entries win, so the two
                        // maintenance keys override any same keys in the device info.
                        settingsListener.apply {
                            onSettingsUpdated(map + maintenanceInfo)
                            onReset()
                        }
                    }
                    catch (ex: Exception) {
                        // does nothing
                    }
                }
            }
        }
    }
}
