// Branches of DeviceSearchClickListener that name members not in the build (DeviceSearchViewModel has no
// `wifiReady`, `logger` or `setupError`, under any name; `event.errorEvent` is nowhere). They wait here
// unchanged, and move back into DeviceSearchClickListener as those members land. The imports are
// DeviceSearchClickListener's own, kept whole.
package com.obvovan.mfc.ralvirex.view.device

import android.view.View
import app.dialog.MessageDialogFragment
import event.errorEvent
import com.obvovan.mfc.ralvirex.R
import com.obvovan.mfc.ralvirex.model.bflog.logs.HwSetupResultType
import com.obvovan.mfc.ralvirex.model.bflog.logs.WiFiSetupErrorType
import com.obvovan.mfc.ralvirex.model.bflog.logs.clearSetupData
import com.obvovan.mfc.ralvirex.model.bflog.logs.setLastError
import com.obvovan.mfc.ralvirex.model.data.PreferenceStore
import com.obvovan.mfc.ralvirex.model.setup.WiFiSetupNoWiFiException
import com.obvovan.mfc.ralvirex.util.WiFiInterface
import com.obvovan.mfc.ralvirex.viewmodel.device.DeviceSearchViewModel
import org.koin.core.context.GlobalContext

// waiting branches of the `when` in DeviceSearchClickListener.onClick
private fun waitingDeviceSearchClickListenerWhen1() {
        // This when has only an else branch, so every mode runs the Wi-Fi check.
        when (mode) {
            else -> {
                // This exit result is reported first, and the Wi-Fi-off path below also reports
                // EXIT_ERROR_CHECK.
                activity.viewModel.reportSetupResult(HwSetupResultType.EXIT_WIFI_SETUP)
                // Check the Wi-Fi state and record it for the setup log
                val model: DeviceSearchViewModel = activity.viewModel
                val wifiReady = model.wifiReady
                // Earlier setup data is cleared through the Koin-resolved dependency before any
                // new state is written.
                clearSetupData(GlobalContext.get().get())
                val logger = model.logger
                logger.log("DeviceSwitchViewModel::checkWiFiStatus", null)
                val setupError = model.setupError
                // The error is reset up front, so a previous check's error does not remain after a
                // check that succeeds.
                setupError.value = null
                try {
                    // Both readings are taken once. The three outcomes are Wi-Fi off, Wi-Fi on
                    // with scanning, and Wi-Fi on without scanning.
                    val scanAvailable = WiFiInterface.isScanAvailable()
                    val wifiEnabled = WiFiInterface.isWifiEnabled()
                    // With Wi-Fi off, the stored SSID is removed, NO_WIFI is recorded as both the
                    // setup error and the last error, and wifiReady becomes false.
                    if (!wifiEnabled) {
                        logger.log("DeviceSwitchViewModel::checkWiFiStatus disable wifi", null)
                        GlobalContext.get().get<PreferenceStore>().remove("setup.connected_ssid")
                        setupError.value = errorEvent(WiFiSetupNoWiFiException())
                        setLastError(GlobalContext.get().get(), WiFiSetupErrorType.NO_WIFI)
                        model.reportSetupResult(HwSetupResultType.EXIT_ERROR_CHECK)
                        wifiReady.value = false
                    } else if (scanAvailable && wifiEnabled) {
                        logger.log("DeviceSwitchViewModel::checkWiFiStatus available scanning and enable wifi", null)
                        GlobalContext.get().get<PreferenceStore>().put("setup.connected_ssid", WiFiInterface.currentSsid())
                        wifiReady.value = true
                        setLastError(GlobalContext.get().get(), null)
                    } else {
                        logger.log("DeviceSwitchViewModel::checkWiFiStatus unavailable scanning", null)
                        GlobalContext.get().get<PreferenceStore>().remove("setup.connected_ssid")
                        wifiReady.value = true
                        setLastError(GlobalContext.get().get(), null)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
}
