/*
 * Builds the sorted list of access points offered for selection and mirrors the service's scan
 * state and last error. The list merges the service's access points with SSIDs from the device's
 * own Wi-Fi scan. It is rebuilt in init and whenever the service reports a change to its access
 * points or its selection. select only forwards to the service, and the list marks the choice on
 * its next rebuild. onCleared removes the observer that init added.
 */
package com.obvovan.mfc.ralvirex.viewmodel.setup

import app.logging2.SettingsListener
import androidx.lifecycle.MutableLiveData
import com.galbeza.bloomsdk.wlansetup.AuthenticationMethod
import com.galbeza.bloomsdk.wlansetup.EncryptionType
import com.obvovan.mfc.ralvirex.model.bflog.logs.WiFiSetupErrorType
import com.obvovan.mfc.ralvirex.model.bflog.logs.setLastError
import com.obvovan.mfc.ralvirex.model.bflog.logs.setViewModel
import com.obvovan.mfc.ralvirex.model.setup.WiFiSetupConnectionFailedException
import com.obvovan.mfc.ralvirex.model.setup.WiFiSetupService
import com.obvovan.mfc.ralvirex.model.setup.WiFiSetupState
import com.obvovan.mfc.ralvirex.util.CommonUtils
import com.obvovan.mfc.ralvirex.util.WiFiInterface
import com.obvovan.mfc.ralvirex.viewmodel.BaseViewModel
import app.errors3.ErrorDialogInfo
import app.support.resolveService
import app.ui.observe.DeviceEvent
import org.koin.core.context.GlobalContext
import com.galbeza.bloomsdk.wlansetup.AccessPoint

class SelectApViewModel : BaseViewModel() {

    val setupModel: WiFiSetupService = GlobalContext.get().get()

    /**
     * Orders entries by SSID only. Because sortedWith is stable, entries with equal SSIDs keep
     * their order, and these can only be service entries, since duplicates from the device scan
     * are dropped.
     */
    private class ApListComparator : Comparator<ApSetupState> {

        override fun compare(o1: ApSetupState, o2: ApSetupState): Int {
            return CommonUtils.compareNullable(o1.ap.ssid, o2.ap.ssid)
        }
    }

    val accessPoints: MutableLiveData<List<ApSetupState>> = MutableLiveData()

    val isUpdating: MutableLiveData<Boolean> = MutableLiveData()

    /**
     * Holds the resolved form of the service's last error, or null when the service has none.
     */
    val lastError: MutableLiveData<ErrorDialogInfo?> = MutableLiveData(null)

    init {
        GlobalContext.get().get<SettingsListener>().setViewModel(this)

        with (setupModel) {
            // Seeded before the observer is added, because later state changes come only through
            // onSenderEvent.
            isUpdating.value = (state == WiFiSetupState.UPDATING_ACCESS_POINTS)
        }

        setupModel.addObserver(eventListener)

        refreshAccessPoints()
    }

    override fun onSenderEvent(d: DeviceEvent, p: String) {
        when (p) {
            "state" -> with (setupModel) {
                isUpdating.value = (state == WiFiSetupState.UPDATING_ACCESS_POINTS)
            }

            "selectedAccessPoint" -> {
                refreshAccessPoints()
            }

            "accessPoints" -> {
                refreshAccessPoints()
            }

            "lastError" -> {
                val error = setupModel.lastError
                // A null service error clears the dialog info, since the safe call yields null.
                lastError.value = error?.resolveService()

                if (error is WiFiSetupConnectionFailedException) {
                    GlobalContext.get().get<SettingsListener>().setLastError(WiFiSetupErrorType.SETUP_TIMEOUT)
                }
            }

            else -> super.onSenderEvent(d, p)
        }
    }

    fun select(accessPoint: AccessPoint) {
        setupModel.selectAccessPoint(accessPoint)
    }

    fun refreshAccessPoints() {
        constructAccessPointDetailsList()
    }

    /**
     * Reads the service's list and its selection together, then derives one list item per distinct
     * access point.
     */
    private fun constructAccessPointDetailsList() {
        val accessPoints: Array<AccessPoint> = setupModel.accessPoints
        val selectedAccessPoint = setupModel.selectedAccessPoint

        // Uses the device scan only when permissions are granted and Wi-Fi is enabled, and
        // otherwise uses none. Each scanned SSID becomes an AccessPoint with OPEN and NONE.
        val additionalAccessPoints: Array<AccessPoint> = run {
            val wifi = GlobalContext.get().get<WiFiInterface.FirstSetupStateHolder>()
            if (wifi.hasPermissions() && wifi.isEnabled()) {
                val ssids = wifi.getScannedSsids()
                Array(ssids.size) { i ->
                    AccessPoint(false, ssids[i], AuthenticationMethod.OPEN, EncryptionType.NONE)
                }
            } else emptyArray()
        }

        mutableListOf<ApSetupState>().apply {
            // Service entries get false as their second argument only for ENTERPRISE. The third
            // argument is true only for the entry equal to the service's selection.
            addAll(accessPoints.map {
                ApSetupState(
                    it,
                    (it.auth != AuthenticationMethod.ENTERPRISE),
                    (it == selectedAccessPoint)
                )
            })
            // Drops device SSIDs already present among the service entries and adds the rest with
            // both flags false. For example, service A and B plus device B and C give A, B, C,
            // where C has false and false.
            addAll(additionalAccessPoints.filter { ap ->
                accessPoints.all { it.ssid != ap.ssid }
            }.map { ApSetupState(it, false, false) })
        }.sortedWith(ApListComparator())
            .also { aps -> this.accessPoints.value = aps }
    }

    override fun onCleared() {
        super.onCleared()
        setupModel.removeObserver(eventListener)
    }
}
