package com.obvovan.mfc.ralvirex.viewmodel.device

import androidx.lifecycle.MutableLiveData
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
import kotlinx.coroutines.launch
import org.koin.core.context.GlobalContext
import schedule.weekdayNames

class FirmwareAutoUpdateViewModel : BaseViewModel(), CoroutineScope {

    private val scope = MainScope()

    override val coroutineContext: CoroutineContext get() = scope.coroutineContext

    private val firmwareUpdateService: FirmwareUpdateService = GlobalContext.get().get()

    val sending = MutableLiveData<Boolean>(false)

    val enabled = MutableLiveData<Boolean>(false)

    val ready = MutableLiveData<Boolean>(false)


    val updateFunction = MutableLiveData<SelfFirmUpdateFunction>()

    val rawSettings = MutableLiveData<ByteArray>()

    val timeFromHour = MutableLiveData<Int>()

    val timeToHour = MutableLiveData<Int>()

    val available = MutableLiveData<Boolean>(true)

    val settingsHex = MutableLiveData<String>()

    val timeRange = MutableLiveData<String>()

    init {
        val selectedDevice = GlobalContext.get().get<DeviceRegistry>().selected
        // The service is bound to the selected device before its settings are read.
        firmwareUpdateService.setDevice(selectedDevice)
        val status = selectedDevice.getStatusFunction().selfFirmUpdateSetting
        // A device with no self-update setting is shown as OFF.
        val func = status?.selfFirmUpdateFunction ?: SelfFirmUpdateFunction.OFF
        updateFunction.value = func
        status?.updateWeek?.also {
            settingsHex.postValue(it.weekdayNames())
            rawSettings.postValue(it)

        }
        status?.updateTimeFrom?.also {
            // Only the first byte is read as the hour, so stored minutes are ignored.
            timeFromHour.postValue(it[0].toInt())
        }
        status?.updateTimeTo?.also {
            timeToHour.postValue(it[0].toInt())
        }

        // Formats hours as "HH:00~HH:00", e.g. 7 and 22 give "07:00~22:00". An unset hour falls
        // back to 19:00 or 20:00.
        timeRange.postValue(
            (timeFromHour.value?.let { String.format(Locale.US, "%02d", it) + ":00" } ?: "19:00") + "~" +
                (timeToHour.value?.let { String.format(Locale.US, "%02d", it) + ":00" } ?: "20:00")
        )

    }


    /** Sends the settings */
    fun sendFirmAutoUpdateSetting() {
        // Each time is sent as [hour, 0], e.g. 22 gives [22, 0]. With no hour set, both bytes stay
        // 0.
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
        sending.value = true
        launch(Dispatchers.IO) {

            firmwareUpdateService.setSelfFirmUpdate(
                updateFunction.value,
                rawSettings.value,
                timeFrom,
                timeTo
            ) {
                // The callback may run off the main thread, so postValue is used to clear sending.
                sending.postValue(false)
            }
        }
    }

}
