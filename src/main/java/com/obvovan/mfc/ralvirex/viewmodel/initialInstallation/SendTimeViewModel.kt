/*
 * Sends the phone's current local time to a device during initial installation and reports the
 * outcome through LiveData. On creation it puts the shared installation service into the send-time
 * state and, if the service has no device yet, gives it the registry's selected one. sendTime
 * builds an eight-byte payload on the calling thread, passes it to the service on the IO
 * dispatcher, then maps the result onto sendTimeSuccess and sendTimeError on the main thread. Its
 * coroutines run in a main scope that is cancelled when the view model is cleared.
 */
package com.obvovan.mfc.ralvirex.viewmodel.initialInstallation

import app.analytics.HwSetupListener

import androidx.lifecycle.MutableLiveData

import com.galbeza.bloomsdk.initialinstallation.InitialInstallationCapability
import com.galbeza.bloomsdk.initialinstallation.InitialInstallationResult
import com.galbeza.bloomsdk.initialinstallation.InitialInstallationSendTimeFailedException
import com.galbeza.bloomsdk.initialinstallation.InitialInstallationUnknownException
import com.obvovan.mfc.ralvirex.extension.toRalviRexException
import com.obvovan.mfc.ralvirex.model.bflog.logs.HwSetupResultType
import com.obvovan.mfc.ralvirex.model.bflog.logs.HwSetupStep
import com.obvovan.mfc.ralvirex.model.bflog.logs.SetupLogOutput
import com.obvovan.mfc.ralvirex.model.data.device.DeviceRegistry
import com.obvovan.mfc.ralvirex.model.error.RalviRexException
import com.obvovan.mfc.ralvirex.model.initialInstallation.InitialInstallationService
import com.obvovan.mfc.ralvirex.viewmodel.BaseViewModel

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import kotlin.coroutines.CoroutineContext

import org.koin.core.context.GlobalContext

import java.text.SimpleDateFormat
import java.util.Date

class SendTimeViewModel : BaseViewModel(), CoroutineScope {
    private val scope: CoroutineScope = MainScope()

    override fun onCleared() {
        super.onCleared()
        // Cancelling here stops a pending send, so no result is posted after the screen is gone.
        scope.cancel()
    }
    override val coroutineContext: CoroutineContext
        get() = scope.coroutineContext

    /**
     * Both dependencies come from Koin's global container when the view model is constructed, so
     * they must be registered before then.
     */
    val deviceInfo: DeviceRegistry = GlobalContext.get().get<DeviceRegistry>()
    private val repository: InitialInstallationService = GlobalContext.get().get<InitialInstallationService>()

    private var timeBytes = byteArrayOf()
    init {
        repository.setState(InitialInstallationCapability.InitialInstallationState.SEND_TIME)
        // A device already set by an earlier step is kept; the registry is used only when none is
        // set.
        if (repository.getDevice() == null) {
            repository.setDevice(deviceInfo.selected)
        }
    }

    /**
     * Starts false, so observers see no success until a send reports one.
     */
    val sendTimeSuccess = MutableLiveData<Boolean>(false)
    val sendTimeError = MutableLiveData<RalviRexException>()

    /**
     * Logs the result of the initial time setup step.
     */
    fun logSetupResult(result: HwSetupResultType) {
        val hwSetupListener: HwSetupListener = GlobalContext.get().get<HwSetupListener>()
        hwSetupListener.onStepResult(HwSetupStep.HW_INITIAL_SETUP_TIME, result, SetupLogOutput.UNSPECIFIED)
    }

    fun sendTime() {
        val currentTime = Date()
        // The formatted string holds the year, month, day, hour, minute and second, followed by
        // the fraction-of-second field, and the substrings below take fixed positions from it.
        val dfYear = SimpleDateFormat("yyyyMMddHHmmssSS")
        val settingTimeString = dfYear.format(currentTime.time)
        // The year becomes four hex digits (two bytes, high byte first) and every other field two
        // hex digits (one byte), so 12 for the month gives "0C" and 30 seconds gives "1E".
        var sendDataMessageHex2 = String.format("%04X", settingTimeString.substring(0, 4).toInt()) +
                String.format("%02X", settingTimeString.substring(4, 6).toInt()) +
                String.format("%02X", settingTimeString.substring(6, 8).toInt()) +
                String.format("%02X", settingTimeString.substring(8, 10).toInt()) +
                String.format("%02X", settingTimeString.substring(10, 12).toInt()) +
                String.format("%02X", settingTimeString.substring(12, 14).toInt()) +
                String.format("%02X", settingTimeString.substring(14, 16).toInt())
        //send bytes
        var result = sendDataMessageHex2.chunked(2).map {
            // Each pair of hex digits becomes one byte, and values above 127 wrap to negative, so
            // "C8" (200) becomes -56.
            it.toInt(16).toByte()
        }

        // Stored in the field for the coroutine to read, and a later call overwrites it.
        timeBytes = result.toByteArray()

        launch(Dispatchers.IO) {
            // The service call runs on the IO dispatcher to keep blocking work off the main
            // thread.
            val initialInstallationResult = repository.setBinaryParameter(timeBytes)

            withContext(Dispatchers.Main) {
                when (initialInstallationResult) {
                    InitialInstallationResult.SUCCESS -> {
                        sendTimeSuccess.postValue(true)
                    }
                    InitialInstallationResult.TIME_OUT -> {
                        // The error is posted before success is set to false, so a success
                        // observer can read the error that matches the failure.
                        sendTimeError.postValue(InitialInstallationSendTimeFailedException().toRalviRexException())
                        sendTimeSuccess.postValue(false)
                    }
                    InitialInstallationResult.NO_SUCH -> {
                        // NO_SUCH is handled exactly like SUCCESS.
                        sendTimeSuccess.postValue(true)
                    }
                    else -> {
                        // Any other result is reported as a generic unknown error.
                        sendTimeError.postValue(InitialInstallationUnknownException("Unknown").toRalviRexException())
                        sendTimeSuccess.postValue(false)
                    }
                }
            }
        }
    }
}
