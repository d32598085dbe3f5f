/*
 * Runs a firmware compatibility check and an in-app firmware update for the device currently
 * selected in DeviceRegistry, and reports both through LiveData. A check asks the
 * SpecialFirmwareUpdater whether the device needs an update, posts the answer to needToUpdate and
 * returns firmwareUpdateStep to NONE. startFirmUpdate then downloads the update file and sends it
 * with DataFeeder, moving the step through DOWNLOADING, FEEDING and FINISH_FEEDING. A lock-guarded
 * cancel flag is shared between cancelFirmwareUpdate and the download callback. Any failure resets
 * the step to NONE and posts an error message.
 */
package com.obvovan.mfc.ralvirex.viewmodel.remote

import android.content.Context
import androidx.lifecycle.MutableLiveData
import com.galbeza.bloomsdk.device.Device
import com.obvovan.mfc.ralvirex.R
import com.obvovan.mfc.ralvirex.model.bflog.AnalyticsLogger
import com.obvovan.mfc.ralvirex.model.bflog.logs.RemoteInitDataType
import com.obvovan.mfc.ralvirex.model.bflog.logs.putRemoteInitEvent
import com.obvovan.mfc.ralvirex.model.data.device.DeviceRegistry
import com.obvovan.mfc.ralvirex.model.error.ErrorMessage
import com.obvovan.mfc.ralvirex.model.network.DataFeeder
import com.obvovan.mfc.ralvirex.model.remote.SpecialFirmwareUpdater
import com.obvovan.mfc.ralvirex.viewmodel.BaseViewModel
import java.io.File
import java.util.concurrent.locks.ReentrantLock
import org.koin.core.context.GlobalContext

/**
 * Subclasses inherit these LiveData fields and the start and cancel methods, and can reach the
 * protected updater directly.
 */
open class SpecialFirmUpdatableViewModel : BaseViewModel() {
    /**
     * Written by startFirmUpdate (false) and cancelFirmwareUpdate (true), and read in the download
     * callback; it is accessed only through setCancel and getCancel under lock.
     */
    private var _cancel = false
    /**
     * Guards only _cancel; every other field in this class is read and written without it.
     */
    val lock = ReentrantLock()
    /**
     * Set by startSupplyServiceSpecialFirmUpdateCheck (true on NOT_NEED, false on either
     * update-needed result) or by the public setter; an ERROR result leaves it unchanged.
     */
    private var isFirmVerCompatibleWithSupplyService = false

    private fun setCancel(value: Boolean) {
        lock.lock()
        try {
            _cancel = value
        } finally {
            lock.unlock()
        }
    }

    private fun getCancel(): Boolean {
        lock.lock()
        try {
            return _cancel
        } finally {
            lock.unlock()
        }
    }

    enum class FirmwareUpdateType {
        NONE,
        APP,        // Firmware update using App
        MANUAL      // Firmware update on machine
    }

    enum class FirmwareUpdateStep {
        NONE,               // no processing
        CHECKING_FIRMWARE,  // checking compatibility.
        DOWNLOADING,        // downloading firmware
        FEEDING,            // sending firmware to the device
        FINISH_FEEDING      // firmware sent to the device
    }

    /**
     * Becomes true when a check finds an update needed or fails, and false again only after a file
     * is sent successfully; cancelling leaves it as it is.
     */
    var firmwareUpdateSelected = false

    /**
     * Resolved from Koin's global context when the object is built, so Koin must already be
     * started at that point.
     */
    protected val firmwareUpdateUtils: SpecialFirmwareUpdater = GlobalContext.get().get()
    /**
     * Each instance keeps its own DataFeeder, so cancelFirmwareUpdate can stop the send that
     * startFirmUpdate began.
     */
    private val dataFeeder = DataFeeder()

    // For Observers
    val needToUpdate = MutableLiveData<FirmwareUpdateType>(null)
    /**
     * Every start method requires this to be NONE before it does anything, so it also serves as
     * the busy flag.
     */
    val firmwareUpdateStep = MutableLiveData<FirmwareUpdateStep>(FirmwareUpdateStep.NONE)
    /**
     * Starts null and receives a value only from onFailToFirmUpdate.
     */
    val firmwareUpdateErrorMessage = MutableLiveData<ErrorMessage>(null)

    /**
     * Checks the LINKAGE function scope only and does not touch the supply-service compatibility
     * flag.
     */
    fun startSpecialFirmUpdateCheck() {
        // postValue reaches the main thread later, so a second call made right after the first may
        // still read NONE here.
        if (firmwareUpdateStep.value != FirmwareUpdateStep.NONE) return
        val device: Device = GlobalContext.get().get<DeviceRegistry>().selected
        firmwareUpdateStep.postValue(FirmwareUpdateStep.CHECKING_FIRMWARE)

        firmwareUpdateUtils.startCheckUpdatable(
            device,
            SpecialFirmwareUpdater.FunctionTypes.LINKAGE
        ) { result ->
            when (result) {
                SpecialFirmwareUpdater.CheckUpdatableResult.NOT_NEED -> {
                    needToUpdate.postValue(FirmwareUpdateType.NONE)
                    firmwareUpdateStep.postValue(FirmwareUpdateStep.NONE)
                }
                // The step goes back to NONE so that startFirmUpdate, which needs NONE, can run
                // next.
                SpecialFirmwareUpdater.CheckUpdatableResult.NEED_TO_UPDATE -> {
                    firmwareUpdateSelected = true
                    needToUpdate.postValue(FirmwareUpdateType.APP)
                    firmwareUpdateStep.postValue(FirmwareUpdateStep.NONE)
                    GlobalContext.get().get<AnalyticsLogger>().putRemoteInitEvent(
                        RemoteInitDataType.NEED_FIRMWARE_UPDATE
                    )
                }
                SpecialFirmwareUpdater.CheckUpdatableResult.NEED_TO_UPDATE_MANUAL -> {
                    firmwareUpdateSelected = true
                    needToUpdate.postValue(FirmwareUpdateType.MANUAL)
                    firmwareUpdateStep.postValue(FirmwareUpdateStep.NONE)
                    GlobalContext.get().get<AnalyticsLogger>().putRemoteInitEvent(
                        RemoteInitDataType.NEED_FIRMWARE_UPDATE
                    )
                }
                // needToUpdate is not posted on error; onFailToFirmUpdate resets the step and
                // posts the error message instead.
                SpecialFirmwareUpdater.CheckUpdatableResult.ERROR -> {
                    firmwareUpdateSelected = true
                    onFailToFirmUpdate()
                }
                else -> {
                }
            }
        }
    }

    /**
     * Same flow as startSpecialFirmUpdateCheck, but it checks the BOTH scope and also records the
     * result in isFirmVerCompatibleWithSupplyService.
     */
    fun startSupplyServiceSpecialFirmUpdateCheck() {
        if (firmwareUpdateStep.value != FirmwareUpdateStep.NONE) return
        val device: Device = GlobalContext.get().get<DeviceRegistry>().selected
        firmwareUpdateStep.postValue(FirmwareUpdateStep.CHECKING_FIRMWARE)

        firmwareUpdateUtils.startCheckUpdatable(
            device,
            SpecialFirmwareUpdater.FunctionTypes.BOTH
        ) { result ->
            when (result) {
                SpecialFirmwareUpdater.CheckUpdatableResult.NOT_NEED -> {
                    setFirmVerCompatibleWithSupplyService(true)
                    needToUpdate.postValue(FirmwareUpdateType.NONE)
                    firmwareUpdateStep.postValue(FirmwareUpdateStep.NONE)
                }
                SpecialFirmwareUpdater.CheckUpdatableResult.NEED_TO_UPDATE -> {
                    setFirmVerCompatibleWithSupplyService(false)
                    firmwareUpdateSelected = true
                    needToUpdate.postValue(FirmwareUpdateType.APP)
                    firmwareUpdateStep.postValue(FirmwareUpdateStep.NONE)
                    GlobalContext.get().get<AnalyticsLogger>().putRemoteInitEvent(
                        RemoteInitDataType.NEED_FIRMWARE_UPDATE
                    )
                }
                SpecialFirmwareUpdater.CheckUpdatableResult.NEED_TO_UPDATE_MANUAL -> {
                    setFirmVerCompatibleWithSupplyService(false)
                    firmwareUpdateSelected = true
                    needToUpdate.postValue(FirmwareUpdateType.MANUAL)
                    firmwareUpdateStep.postValue(FirmwareUpdateStep.NONE)
                    GlobalContext.get().get<AnalyticsLogger>().putRemoteInitEvent(
                        RemoteInitDataType.NEED_FIRMWARE_UPDATE
                    )
                }
                SpecialFirmwareUpdater.CheckUpdatableResult.ERROR -> {
                    firmwareUpdateSelected = true
                    onFailToFirmUpdate()
                }
                else -> {
                }
            }
        }
    }


    /**
     * Clears the cancel flag first, so that a cancel from an earlier run does not silence this
     * one.
     */
    fun startFirmUpdate() {
        if (firmwareUpdateStep.value != FirmwareUpdateStep.NONE) return
        setCancel(false)
        val device: Device = GlobalContext.get().get<DeviceRegistry>().selected
        firmwareUpdateStep.postValue(FirmwareUpdateStep.DOWNLOADING)
        firmwareUpdateUtils.startDownloadUpdateFile(device) { file: File? ->
            if (getCancel()) return@startDownloadUpdateFile
            // A null file means the download failed, and it is reported like any other failure.
            if (file == null) {
                onFailToFirmUpdate()
            } else {
                firmwareUpdateStep.postValue(FirmwareUpdateStep.FEEDING)
                // Runs inside the download callback and returns true only when sending succeeded.
                val result = dataFeeder.send(file, device)
                if (result) {
                    firmwareUpdateStep.postValue(FirmwareUpdateStep.FINISH_FEEDING)
                    firmwareUpdateSelected = false
                    GlobalContext.get().get<AnalyticsLogger>().putRemoteInitEvent(
                        RemoteInitDataType.FINISH_FIRMWARE_UPDATE
                    )
                } else if (!getCancel()) {
                    onFailToFirmUpdate()
                }
            }
        }
    }

    /**
     * It is safe to call when idle; the cancel event is logged only when a step other than NONE
     * was in progress.
     */
    fun cancelFirmwareUpdate() {
        // The flag is set before the feeder is stopped, so a send that now returns false is not
        // reported as a failure.
        setCancel(true)
        dataFeeder.cancel()
        if (firmwareUpdateStep.value != FirmwareUpdateStep.NONE) {
            GlobalContext.get().get<AnalyticsLogger>().putRemoteInitEvent(
                RemoteInitDataType.CANCEL_FIRMWARE_UPDATE
            )
        }
        firmwareUpdateStep.postValue(FirmwareUpdateStep.NONE)
    }

    /**
     * Public so subclasses and callers can report a failure; it always resets the step to NONE
     * before posting the message.
     */
    fun onFailToFirmUpdate() {
        firmwareUpdateStep.postValue(FirmwareUpdateStep.NONE)
        // Builds the message from string resources, using the Context resolved from Koin's global
        // context.
        GlobalContext.get().get<Context>().let {
            val errorMessage = ErrorMessage(
                null,
                it.getString(R.string.error_as01_machine_other_message),
                it.getString(R.string.general_button_ok),
                null,
                null,
                null
            )
            firmwareUpdateErrorMessage.postValue(errorMessage)
        }
    }

    /**
     * A plain getter and setter that do not use lock, unlike the cancel flag.
     */
    fun isFirmVerCompatibleWithSupplyService(): Boolean = isFirmVerCompatibleWithSupplyService

    fun setFirmVerCompatibleWithSupplyService(value: Boolean) {
        isFirmVerCompatibleWithSupplyService = value
    }
}
