/*
 * Reads the selected device's firmware auto-update status from the StatusWatcher at construction
 * and exposes it as LiveData. That covers the function, the raw week bytes with a weekday text
 * form, the start and end hours, and an "HH:00~HH:00" range string. sendFirmAutoUpdateSetting
 * packs the hours into two-byte arrays and writes all four values to the device in one batch on
 * the IO dispatcher. The result is reported by clearing sending, then either setting ready to
 * false or setting autoUpdateResult and enabled. The selected device is fetched from the
 * DeviceRegistry again at send time.
 */
package com.obvovan.mfc.ralvirex.viewmodel.device

import androidx.lifecycle.MutableLiveData
import com.galbeza.bloomsdk.capability.RequestFailure
import com.obvovan.mfc.ralvirex.R
import com.galbeza.bloomsdk.status.SelfFirmUpdateFunction
import com.obvovan.mfc.ralvirex.extension.getStatusFunction
import com.obvovan.mfc.ralvirex.model.data.device.DeviceRegistry
import com.obvovan.mfc.ralvirex.model.status.FirmwareUpdateService
import com.obvovan.mfc.ralvirex.viewmodel.BaseViewModel
import java.util.Locale
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import org.koin.core.context.GlobalContext
import app.util2.CommonUtils
import com.obvovan.mfc.ralvirex.model.status.StatusWatcher

class FirmwareAutoUpdateViewModel : BaseViewModel(), CoroutineScope {

    private val scope = MainScope()

    /**
     * Cancels the scope that runs the send coroutine.
     */
    override fun onCleared() {
        super.onCleared()
        scope.cancel()
    }

    override val coroutineContext: CoroutineContext get() = scope.coroutineContext

    private val firmwareUpdateService: FirmwareUpdateService = GlobalContext.get().get()

    /**
     * True from the start of a send until its batch returns.
     */
    val sending = MutableLiveData<Boolean>(false)

    /**
     * Set true only after a batch with no RequestFailure.
     */
    val enabled = MutableLiveData<Boolean>(false)

    /**
     * Turned false after a batch that reported any RequestFailure.
     */
    val ready = MutableLiveData<Boolean>(true)


    /**
     * OFF when no status is known for the device.
     */
    val updateFunction = MutableLiveData<SelfFirmUpdateFunction>()

    /**
     * Week bytes from the status, sent as the week value in the batch.
     */
    val rawSettings = MutableLiveData<ByteArray>()

    /**
     * Hour from byte 0 of the status time; stays null when the status lacks it.
     */
    val timeFromHour = MutableLiveData<Int>()

    val timeToHour = MutableLiveData<Int>()

    val available = MutableLiveData<Boolean>(true)

    val settingsHex = MutableLiveData<String>()

    val timeRange = MutableLiveData<String>()

    /** The message shown when the device took the setting (read once enabled turns true). */
    val autoUpdateResult = MutableLiveData<Int>()

    init {
        val selectedDevice = GlobalContext.get().get<DeviceRegistry>().selected
        // The service is pointed at the device selected when this view model is built.
        firmwareUpdateService.setDevice(selectedDevice)
        val status = GlobalContext.get().get<StatusWatcher>().getStatus(selectedDevice.serialNumber)?.firmwareAutoUpdateStatus
        val func = status?.selfFirmUpdateFunction ?: SelfFirmUpdateFunction.OFF
        updateFunction.value = func
        status?.updateWeek?.also {
            // postValue makes these two update asynchronously, unlike the hour values set directly
            // below.
            settingsHex.postValue(CommonUtils.weekdayNames(it))
            rawSettings.postValue(it)

        }
        status?.updateTimeFrom?.also {
            // Only byte 0 is read as the hour, so bytes [7, 0] give 7.
            timeFromHour.value = it[0].toInt()
        }
        status?.updateTimeTo?.also {
            timeToHour.value = it[0].toInt()
        }

        // A missing hour falls back to 19:00 or 20:00; for example, from 7 with no end hour gives
        // "07:00~20:00".
        timeRange.postValue(
            (timeFromHour.value?.let { String.format(Locale.US, "%02d", it) + ":00" } ?: "19:00") + "~" +
                (timeToHour.value?.let { String.format(Locale.US, "%02d", it) + ":00" } ?: "20:00")
        )

    }


    /** Sends the settings */
    fun sendFirmAutoUpdateSetting() {
        // Laid out as hour then zero minutes; if the hour is null, both bytes stay 0.
        val timeFrom = ByteArray(2)
        timeFromHour.value?.also {
            timeFrom[0] = it.toByte()
            timeFrom[1] = 0
        }
        val timeTo = ByteArray(2)
        timeToHour.value?.also {
            timeTo[0] = it.toByte()
            timeTo[1] = 0
        }
        // Set on the main thread before launching, so it is already true when the batch starts.
        sending.value = true
        launch(Dispatchers.IO) {
            // Set by the batch callback when any result is a RequestFailure.
            var failed = false

            // The device's self-update OIDs (...5.1.2.91.2-5.0): function code, week bytes, time from, time to.
            GlobalContext.get().get<DeviceRegistry>().selected.connector.runBatch(arrayOf(
                "1.3.6.1.4.1.2435.2.3.9.4.2.1.5.1.2.91.2.0" to updateFunction.value?.code,
                "1.3.6.1.4.1.2435.2.3.9.4.2.1.5.1.2.91.3.0" to rawSettings.value,
                "1.3.6.1.4.1.2435.2.3.9.4.2.1.5.1.2.91.4.0" to timeFrom,
                "1.3.6.1.4.1.2435.2.3.9.4.2.1.5.1.2.91.5.0" to timeTo
            )) { if (it is RequestFailure) failed = true }
            // Runs off the main thread, so postValue is used to clear sending.
            sending.postValue(false)
            // Only the failure flag decides which outcome LiveData are posted.
            if (failed) {
                ready.postValue(false)
            } else {
                // Posts a string resource id rather than text.
                autoUpdateResult.postValue(R.string.firmware_auto_update)
                enabled.postValue(true)
            }
        }
    }

}
