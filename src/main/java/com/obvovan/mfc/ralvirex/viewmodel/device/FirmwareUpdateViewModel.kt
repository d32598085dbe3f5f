package com.obvovan.mfc.ralvirex.viewmodel.device

import androidx.lifecycle.MutableLiveData
import app.errors3.ErrorDialogInfo
import com.galbeza.bloomsdk.device.Device
import com.galbeza.bloomsdk.device.DeviceException
import com.galbeza.bloomsdk.device.FirmwareUpdateCheckHandler
import com.galbeza.bloomsdk.status.StatusFunction
import com.obvovan.mfc.ralvirex.R
import com.obvovan.mfc.ralvirex.model.data.device.DeviceRegistry
import com.obvovan.mfc.ralvirex.model.error.RalviRexException
import com.obvovan.mfc.ralvirex.model.network.DataFeeder
import com.obvovan.mfc.ralvirex.model.status.FirmwareUpdateService
import com.obvovan.mfc.ralvirex.model.status.StatusWatcher
import com.obvovan.mfc.ralvirex.viewmodel.BaseViewModel
import android.content.Context
import java.util.concurrent.locks.ReentrantLock
import kotlin.concurrent.withLock
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import org.koin.core.context.GlobalContext

/**
 * The firmware update screen of the selected device. A run reads the device's firmware ids from
 * its firmware status, then, one id after another, checks whether it needs an update, downloads
 * the file and sends it to the device. Only one run goes at a time.
 */
class FirmwareUpdateViewModel : BaseViewModel(), CoroutineScope {

    enum class FirmwareUpdateStep { NONE, START, DOWNLOADING, FEEDING }

    override val coroutineContext: CoroutineContext = SupervisorJob() + Dispatchers.IO

    val statusWatcher: StatusWatcher = GlobalContext.get().get()
    val firmwareUpdateService: FirmwareUpdateService = GlobalContext.get().get()
    val device: Device = GlobalContext.get().get<DeviceRegistry>().getSelected()
    val dataFeeder = DataFeeder()

    /** Guards [cancelled], which the download callbacks read on worker threads. */
    val lock = ReentrantLock()
    var cancelled = false

    /** True when the file goes through the service's verified send instead of the plain feeder. */
    var forceUpdate: Boolean? = null

    /** Kept here so the end message shows once across resumes and re-creation. */
    var isCancelDialogShown = false

    /** START once every firmware id is done: the device then updates itself. */
    val step = MutableLiveData(FirmwareUpdateStep.NONE)
    @JvmField val isChecking = MutableLiveData(false)
    @JvmField val isUpdating = MutableLiveData(false)

    /** The device could not be read; the screen offers retry or close. */
    val errorTitle = MutableLiveData<RalviRexException?>(null)

    /** An update failed; the screen shows the message and closes. */
    val result = MutableLiveData<ErrorDialogInfo?>(null)

    /**
     * Refreshes the firmware status of the device and updates each of its firmware ids. Does
     * nothing while a run is going.
     */
    fun retry() {
        if (isChecking.value == true || isUpdating.value == true) return
        lock.withLock { cancelled = false }
        errorTitle.value = null
        isChecking.postValue(true)
        statusWatcher.startForceUpdating(device, listOf(StatusFunction.Target.FIRMWARE_STATUS)) { _, ok ->
            val firmwares = statusWatcher.getStatus(device.serialNumber)
                ?.firmwareUpdateStatus?.firmwareStatus?.firmwareVersions
            isChecking.postValue(false)
            if (!ok || firmwares.isNullOrEmpty()) {
                errorTitle.postValue(
                    RalviRexException("firmware status of ${device.serialNumber} unavailable", 0, DeviceException.getID_DEVICE(), 0, null)
                )
            } else if (lock.withLock { if (!cancelled) isUpdating.postValue(true); !cancelled }) {
                runUpdate(firmwares, 0) {
                    isUpdating.postValue(false)
                    step.postValue(FirmwareUpdateStep.START)
                }
            }
        }
    }

    /**
     * Checks and updates the firmware id at [index] of [firmwares]; the check handler comes back
     * here with the next index on success. [onDone] runs once every id is done.
     */
    fun runUpdate(firmwares: Map<*, *>, index: Int, onDone: () -> Unit) {
        val cancelledNow = lock.withLock { cancelled }
        if (cancelledNow) return
        val key = firmwares.keys.elementAtOrNull(index)?.toString()
        if (key == null) {
            onDone()
            return
        }
        firmwareUpdateService.checkUpdatable(
            device, key,
            FirmwareUpdateCheckHandler(this, key, FirmwareUpdateRetryHandler(this, firmwares, index, onDone))
        )
    }

    /** Ends a run that stopped on a failed id. */
    fun finishUpdate() {
        isUpdating.postValue(false)
        step.postValue(FirmwareUpdateStep.NONE)
    }

    fun cancel() {
        lock.withLock { cancelled = true }
        dataFeeder.cancel()
        finishUpdate()
    }

    fun onFailure() {
        val context = GlobalContext.get().get<Context>()
        result.postValue(
            ErrorDialogInfo(
                title = null,
                message = context.getString(R.string.error_as01_machine_other_message),
                positiveButton = context.getString(R.string.general_button_ok)
            )
        )
        finishUpdate()
    }
}
