/*
 * A view model that drives an NFC handover through the NfcHandler taken from Koin and exposes its
 * progress as LiveData flags for the screen. handover runs on an IO coroutine: it checks
 * availability, sets isLoading, waits for the service's result, then calls done on the main
 * dispatcher and stores the route. cancel stops that job and the service. Errors reach
 * lastException either through the service's observer event or wrapped from a failed handover.
 * onCleared restarts the service when the route was ESTABLISHED, detaches the listener and cancels
 * the scope.
 */
package com.obvovan.mfc.ralvirex.viewmodel.nfc

import android.os.Build
import androidx.lifecycle.MutableLiveData
import com.obvovan.mfc.ralvirex.extension.toRalviRexException
import com.obvovan.mfc.ralvirex.model.error.RalviRexException
import com.obvovan.mfc.ralvirex.model.nfc.HandoverResult
import com.obvovan.mfc.ralvirex.model.nfc.HandoverRoute
import com.obvovan.mfc.ralvirex.model.nfc.NfcHandleFunc
import com.obvovan.mfc.ralvirex.model.nfc.NfcHandler
import com.obvovan.mfc.ralvirex.model.nfc.NfcUnexpectedException
import com.obvovan.mfc.ralvirex.viewmodel.BaseViewModel
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.support.AppHelpers
import app.ui.observe.DeviceEvent
import org.koin.core.context.GlobalContext

class NfcMainViewModel :
    BaseViewModel(),
    CoroutineScope {
    /**
     * Every launch here uses this scope through coroutineContext, so cancelling it in onCleared
     * stops all coroutines this class started.
     */
    private val scope = MainScope()

    override val coroutineContext get() = scope.coroutineContext

    val nfcService: NfcHandler = GlobalContext.get().get()

    var route: HandoverRoute = HandoverRoute.UNKNOWN

    val canCancel = MutableLiveData(true)
    val canHandover = MutableLiveData(true)
    val canRetry = MutableLiveData(true)
    /**
     * True only below API 26.
     */
    val isOsTooOld = MutableLiveData(Build.VERSION.SDK_INT < Build.VERSION_CODES.O)
    val isCancelling = MutableLiveData(true)
    val isReconnecting = MutableLiveData(true)
    val isLoading = MutableLiveData(false)
    val lastException = MutableLiveData<RalviRexException?>()

    // The names the screen binding (activity_nfc_main) reads for the checks NfcMainActivity sets:
    // Wi-Fi on, location service on, location permission held, NFC on, all of them, handover running.
    val wifiState get() = canHandover
    val locSevStatus get() = canRetry
    val locPerStatus get() = isOsTooOld
    val nfcState get() = isCancelling
    val nfcAble get() = canCancel
    val handovering get() = isLoading

    private var handoverJob: Job? = null

    init {
        nfcService.setHandler(NfcHandleFunc.PRINT)
        // Registered for the lifetime of the view model and removed again in onCleared.
        nfcService.addObserver(eventListener)
    }

    override fun onSenderEvent(
        event: DeviceEvent,
        name: String,
    ) {
        when (name) {
            "propertyLastException" -> {
                // Mirrors the service's current error into lastException; any other event name
                // goes to the base class.
                AppHelpers.setValueIfChanged(lastException, nfcService.error)
            }

            else -> {
                super.onSenderEvent(event, name)
            }
        }
    }

    fun cancel() {
        launch(Dispatchers.IO) {
            // Each step has its own try, so a failure while cancelling the job still lets
            // nfcService.cancel run.
            try {
                handoverJob?.cancel()
            } catch (_: Exception) {
            }

            try {
                nfcService.cancel()
            } catch (_: Exception) {
            }
        }
    }

    fun handover(done: (HandoverResult) -> Unit) {
        val ui = Dispatchers.Main

        handoverJob =
            launch(Dispatchers.IO) {
                try {
                    if (!nfcService.isAvailable()) {
                        withContext(ui) {
                            done(HandoverResult.FAILED)
                        }

                        // With NFC unavailable, done receives FAILED and isLoading is still reset
                        // by the finally block.
                        return@launch
                    }

                    withContext(ui) {
                        isLoading.postValue(true)
                    }

                    // Checked after the switch to the main dispatcher, so a cancel issued
                    // meanwhile skips the wait.
                    if (!isActive) {
                        return@launch
                    }

                    val result = nfcService.waitForResult()

                    withContext(ui) {
                        done(result)
                        // The route is read after done runs, so done still sees the previous
                        // route.
                        route = nfcService.getHandoverRoute()

                        isLoading.postValue(false)
                    }
                } catch (_: CancellationException) {
                } catch (e: Exception) {
                    // Other failures are wrapped and posted, and done is not called for them.
                    lastException.postValue(NfcUnexpectedException(cause = e).toRalviRexException())
                } finally {
                    isLoading.postValue(false)
                }
            }
    }

    override fun onCleared() {
        super.onCleared()

        if (route == HandoverRoute.ESTABLISHED) {
            nfcService.start()
        }

        nfcService.removeObserver(eventListener)
        handoverJob?.cancel()
        scope.cancel()
    }
}
