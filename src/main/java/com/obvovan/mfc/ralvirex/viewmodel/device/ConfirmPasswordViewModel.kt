package com.obvovan.mfc.ralvirex.viewmodel.device

import org.koin.core.context.GlobalContext
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import com.obvovan.mfc.ralvirex.model.data.device.DeviceRegistry
import com.obvovan.mfc.ralvirex.model.status.FirmwareUpdateService
import com.obvovan.mfc.ralvirex.viewmodel.BaseViewModel
import app.ui.observe.DeviceEvent
import app.dialog.LambdaDispatcher

class ConfirmPasswordViewModel : BaseViewModel() {

    val firmwareUpdateService: FirmwareUpdateService = GlobalContext.get().get()

    val password = MutableLiveData<String>()
    /**
     * False for both null and empty input.
     */
    val isPasswordValid = password.map { it.isNullOrEmpty().not() }
    val isSubmitting = MutableLiveData(false)

    val isUpdateAvailable = MutableLiveData(false)

    val isRetrying = MutableLiveData(false)
    val isCancelable = MutableLiveData(false)

    val isDownloading = MutableLiveData(false)
    val isInstalling = MutableLiveData(false)
    val isFinished = MutableLiveData(false)

    /** Set once the screen has read its start extras, so a recreated screen keeps them. */
    val initDone = MutableLiveData(false)
    /** Whether a correct password goes on to the auto-update screen rather than the update screen. */
    val autoUpdateEnabled = MutableLiveData(false)
    /** The password check's answer; true opens the next screen. */
    val isPasswordCorrect = MutableLiveData<Boolean>()
    /** True while the wrong-password notice is due; the screen clears it once shown. */
    val noticeDialogShown = MutableLiveData(false)
    /** True once the printer took the password but still has its initial one: the screen offers to change it. */
    val initPassword = MutableLiveData(false)
    /** True once a check got no answer from the printer. */
    val failure = MutableLiveData(false)

    /** Checks the typed password with the printer; the answer comes back through LambdaDispatcher type 4. */
    fun submit() {
        val password = password.value ?: return
        isSubmitting.value = true
        firmwareUpdateService.checkPassword(password, LambdaDispatcher(4, this, password))
    }

    init {
        // The listener is added before clear and prepare so any event they raise is delivered
        // here.
        firmwareUpdateService.addObserver(eventListener)
        firmwareUpdateService.clear()
        firmwareUpdateService.setDevice(GlobalContext.get().get<DeviceRegistry>().selected)
    }

    override fun onSenderEvent(key: DeviceEvent, source: String) {

        when (source) {

            "password" -> {
                // Password events reload the service's current password, and all other sources
                // fall through to the base handler.
                password.postValue(firmwareUpdateService.getPassword())
            }

            else -> super.onSenderEvent(key, source)
        }
    }

    override fun onCleared() {
        super.onCleared()
        // Pairs with addObserver in init.
        firmwareUpdateService.removeObserver(eventListener)
    }
}
