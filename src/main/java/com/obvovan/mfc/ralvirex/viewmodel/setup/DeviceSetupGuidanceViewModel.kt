/*
 * Guides the Wi-Fi step of device setup by checking whether Wi-Fi is on and scan permissions are
 * held, then reporting the outcome to the screen and to an analytics logger. Creating the view
 * model starts a Wi-Fi setup record in the logger. Permission results and the last error are added
 * to that record as checks run, and finish closes it. Collaborators are fetched from the global
 * Koin container at each call rather than kept in fields. checkWiFiStatus also keeps the
 * "setup.connected_ssid" config entry in step with what it finds.
 */
package com.obvovan.mfc.ralvirex.viewmodel.setup

import org.koin.core.context.GlobalContext
import android.content.Context
import android.location.LocationManager

import androidx.core.location.LocationManagerCompat
import androidx.lifecycle.MutableLiveData

import com.obvovan.mfc.ralvirex.model.bflog.AnalyticsLogger
import com.obvovan.mfc.ralvirex.model.bflog.logs.WiFiSetupErrorType
import com.obvovan.mfc.ralvirex.model.bflog.logs.setWiFiSetupLastError
import com.obvovan.mfc.ralvirex.model.bflog.logs.setWiFiSetupPermission
import com.obvovan.mfc.ralvirex.model.bflog.logs.setWiFiSetupViewModel
import com.obvovan.mfc.ralvirex.model.bflog.logs.startWiFiSetup
import com.obvovan.mfc.ralvirex.model.bflog.logs.putWiFiSetup
import com.obvovan.mfc.ralvirex.model.data.Config
import com.obvovan.mfc.ralvirex.model.error.ErrorCode
import com.obvovan.mfc.ralvirex.model.error.ErrorMessage
import com.obvovan.mfc.ralvirex.model.error.createMessage
import com.obvovan.mfc.ralvirex.model.log.LogLevel
import com.obvovan.mfc.ralvirex.model.setup.WiFiSetupNoWiFiException
import com.obvovan.mfc.ralvirex.util.WiFiInterface
import com.obvovan.mfc.ralvirex.viewmodel.BaseViewModel

class DeviceSetupGuidanceViewModel : BaseViewModel() {

    /**
     * Holds the message for the last check; null means no error, and checkWiFiStatus clears it at
     * the start of every run.
     */
    val error = MutableLiveData<ErrorMessage?>()
    /**
     * True when the flow may continue, including when Wi-Fi is on but scanning is not permitted;
     * false when Wi-Fi is off or the check threw.
     */
    val done = MutableLiveData<Boolean>()

    init {
        // Each instance calls startWiFiSetup once, on creation, and then registers itself with the
        // same logger.
        GlobalContext.get().get<AnalyticsLogger>().startWiFiSetup()
        GlobalContext.get().get<AnalyticsLogger>().setWiFiSetupViewModel(this)
    }

    /**
     * Location state is only queried when permission was granted; on denial both flags are logged
     * as false. Any exception from the logger or the location lookup is dropped, so the caller is
     * never interrupted.
     */
    fun permissionsChecked(granted: Boolean) {
        try {
            if (granted) {
                GlobalContext.get().get<AnalyticsLogger>().setWiFiSetupPermission(true, checkLocationEnabled())
            } else {
                GlobalContext.get().get<AnalyticsLogger>().setWiFiSetupPermission(false, false)
            }
        } catch (e: Exception) {
            //don't care
        }
    }

    private fun checkLocationEnabled(): Boolean {
        // The safe cast gives null instead of throwing if the service is missing or of another
        // type, and the branch below turns that into false.
        val locationManager = GlobalContext.get().get<Context>().getSystemService(Context.LOCATION_SERVICE) as? LocationManager

        return if (locationManager != null) {
            LocationManagerCompat.isLocationEnabled(locationManager)
        } else {
            false
        }
    }

    fun checkWiFiStatus() {
        tracker.debug("DeviceSetupGuidanceViewModel::checkWiFiStatus", null)
        error.postValue(null)

        // On any exception the stack trace is printed and done is posted as false, so observers
        // still receive a result.
        try {
            val wifi = GlobalContext.get().get<WiFiInterface.FirstSetupStateHolder>()
            val isScanningAvailable = wifi.hasPermissions()
            val isWiFiEnabled = wifi.isEnabled()

            // Branches are tested in order, so the later cases are only reached with Wi-Fi on; the
            // else case therefore means Wi-Fi is on but permissions are missing.
            when {
                !isWiFiEnabled -> {
                    tracker.debug("DeviceSetupGuidanceViewModel::checkWiFiStatus disable wifi", null)
                    // The stored SSID is removed so the config holds none while Wi-Fi is off.
                    GlobalContext.get().get<Config>().remove("setup.connected_ssid")
                    // The exception is only used to supply the function, location and value codes
                    // for the message; it is never thrown.
                    error.postValue(WiFiSetupNoWiFiException().let { ErrorCode(it.functionId, it.locationId, it.value) }.createMessage())
                    GlobalContext.get().get<AnalyticsLogger>().setWiFiSetupLastError(WiFiSetupErrorType.NO_WIFI)
                    done.postValue(false)
                }
                isScanningAvailable && isWiFiEnabled -> {
                    tracker.debug("DeviceSetupGuidanceViewModel::checkWiFiStatus available scanning and enable wifi", null)
                    val ssid = wifi.getCurrentSsid()
                    GlobalContext.get().get<Config>().write("setup.connected_ssid", ssid)
                    done.postValue(true)
                    GlobalContext.get().get<AnalyticsLogger>().setWiFiSetupLastError(null)
                }
                else -> {
                    tracker.debug("DeviceSetupGuidanceViewModel::checkWiFiStatus unavailable scanning", null)
                    GlobalContext.get().get<Config>().remove("setup.connected_ssid")
                    // Without scan permission no SSID is read, yet the flow still proceeds, so
                    // done is true.
                    done.postValue(true)
                    GlobalContext.get().get<AnalyticsLogger>().setWiFiSetupLastError(null)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            done.postValue(false)
        }
    }

    fun finish() {
        // Closes the setup record, passing false.
        GlobalContext.get().get<AnalyticsLogger>().putWiFiSetup(false)
    }
}
