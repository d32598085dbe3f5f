/*
 * Shows and tracks whether the log status of the device selected in DeviceRegistry is ready. Init
 * posts that device and its cached log status at once, then refreshes the status on the IO
 * dispatcher and re-posts it only on StatusResult.SUCCESS. Later "deviceLogStatus" events from the
 * StatusWatcher re-read the value through the posted device. onCleared cancels the scope and
 * removes the observer that init adds.
 */
package com.obvovan.mfc.ralvirex.viewmodel.device

import androidx.lifecycle.MutableLiveData
import com.galbeza.bloomsdk.device.Device
import com.galbeza.bloomsdk.status.StatusFunction
import com.galbeza.bloomsdk.status.StatusResult
import com.obvovan.mfc.ralvirex.extension.getStatusFunction
import com.obvovan.mfc.ralvirex.model.data.device.DeviceRegistry
import com.obvovan.mfc.ralvirex.model.status.StatusWatcher
import com.obvovan.mfc.ralvirex.viewmodel.BaseViewModel
import app.ui.observe.DeviceEvent
import app.util2.CommonUtils
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import org.koin.core.context.GlobalContext

class DeviceOptInViewModel : BaseViewModel(), CoroutineScope  {
    override val coroutineContext: CoroutineContext
        get() = scope.coroutineContext

    /**
     * The scope backs coroutineContext, so the refresh launched in init is cancelled when
     * onCleared runs.
     */
    private val scope = MainScope()
    val statusWatcher = GlobalContext.get().get<StatusWatcher>()

    val device =  MutableLiveData<Device>()
    val logStatus = MutableLiveData<Boolean>()
    val busy = MutableLiveData<Boolean>()
    val loading = MutableLiveData<Boolean>(false)

    init {
        statusWatcher.addObserver(eventListener)

        val currentDevice = GlobalContext.get().get<DeviceRegistry>().selected
        device.postValue(currentDevice)
        // The cached value is shown first, so the screen has a status before the refresh finishes.
        logStatus.postValue(CommonUtils.isReady(currentDevice.getStatusFunction().deviceLogStatus))

        launch(Dispatchers.IO) {
            // Only the DEVICE_LOG_STATUS target is requested. Any result other than SUCCESS leaves
            // the cached value in place.
            val status = currentDevice.getStatusFunction().updateStatus(currentDevice, arrayOf(StatusFunction.Target.DEVICE_LOG_STATUS))
            when(status) {
                StatusResult.SUCCESS -> {
                    logStatus.postValue(CommonUtils.isReady(currentDevice.getStatusFunction().deviceLogStatus))
                }
                else -> {}
            }
        }
    }

    override fun onSenderEvent(d: DeviceEvent, s: String) {
            when(s) {
                "deviceLogStatus" -> {
                    // Reads through device.value, which stays null until the value posted in init
                    // is delivered. The safe calls drop events that arrive before that, and also
                    // drop a null log status.
                    device.value?.getStatusFunction()?.deviceLogStatus?.let {
                        logStatus.postValue(CommonUtils.isReady(it))
                    }
                }
                else -> {}
        }
    }

    override fun onCleared() {
        super.onCleared()
        scope.cancel()
        statusWatcher.removeObserver(eventListener)
    }

}
