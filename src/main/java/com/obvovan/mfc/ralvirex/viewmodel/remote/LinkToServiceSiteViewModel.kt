/*
 * Drives the flow that links the selected printer to a service site. initialize reads the
 * service's capability from the device. If this service was already accepted for this printer, it
 * goes straight to startAuthFlow. Otherwise it posts the benefit pages and then the terms page as
 * contexts. startAuthFlow creates initializationControl and requests approval; requestAuth,
 * registerBOC and openSite all act only through that control. Work runs on the IO dispatcher, so
 * screen state is set with postValue. Failures are sent to the companion's handleError, which
 * turns them into an ErrorDialogInfo on dialogState.
 */
package com.obvovan.mfc.ralvirex.viewmodel.remote

import android.content.Context

import androidx.lifecycle.MutableLiveData

import app.callbacks.DispatchFunction
import app.errors3.ErrorDialogInfo
import app.support.resolveService

import com.galbeza.bloomsdk.device.DeviceException
import com.galbeza.bloomsdk.onlineconfig.InitializationControl
import com.galbeza.bloomsdk.onlineconfig.OnlineConfigException
import com.galbeza.bloomsdk.remote.PanelType
import com.galbeza.bloomsdk.remote.initialization.InitializationApprovalException
import com.galbeza.bloomsdk.remote.initialization.InitializationCommunicationException
import com.galbeza.bloomsdk.remote.initialization.toInitializationException
import com.obvovan.mfc.ralvirex.R
import com.obvovan.mfc.ralvirex.extension.getRemoteFunction
import com.obvovan.mfc.ralvirex.extension.toRalviRexException
import com.obvovan.mfc.ralvirex.model.data.device.DeviceRegistry
import com.obvovan.mfc.ralvirex.model.error.RalviRexException
import com.obvovan.mfc.ralvirex.model.data.PreferenceStore
import com.obvovan.mfc.ralvirex.model.remote.RemoteInitializeService
import com.obvovan.mfc.ralvirex.viewmodel.BaseViewModel

import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import org.koin.core.context.GlobalContext

class LinkToServiceSiteViewModel : BaseViewModel(), CoroutineScope {

    private val job = Job()

    // One job, cancelled when the view model is cleared, is combined with the dispatcher.
    override val coroutineContext: CoroutineContext
        get() = Dispatchers.IO + job

    /**
     * This stays null until startAuthFlow sets it, and every use is a safe call, so requestAuth,
     * registerBOC and openSite do nothing before then.
     */
    var initializationControl: InitializationControl? = null

    val remoteRepository: RemoteInitializeService = GlobalContext.get().get()

    /**
     * Set back to 0 each time initialize rebuilds the page list.
     */
    var pendingCount = 0

    /**
     * When set, the next handleError call clears the flag and returns without showing a dialog.
     */
    var skipError = false

    /**
     * Holds the benefit pages in carousel order, then one terms page; for example, two carousel
     * URLs give three entries, with the terms page at index 2.
     */
    var contexts: Array<LinkToServiceSiteContext> = emptyArray()

    /**
     * It starts as TP until initialize posts the value from getPanelType, so an approval error
     * raised before that gets the TP message.
     */
    val panelType = MutableLiveData(PanelType.TP)

    var siteUrl = ""

    /** The id of the service whose site is opened (LinkToServiceSiteActivity.PARAM_SERVICE_ID). */
    var serialText = ""

    /**
     * The device is read from the registry once, when the view model is built.
     */
    val device = MutableLiveData(GlobalContext.get().get<DeviceRegistry>().selected)

    val contextState = MutableLiveData<LinkToServiceSiteContext?>(null)

    val dialogState = MutableLiveData<ErrorDialogInfo?>(null)

    val buttonEnabled = MutableLiveData(true)

    /**
     * Returns the launched Job so the caller can wait for it or cancel it.
     */
    fun registerBOC(): Job {
        return launch {
            initializationControl?.requestBOCRegistration(OpenSiteCallback(this@LinkToServiceSiteViewModel))
        }
    }

    fun requestAuth() {
        launch {
            initializationControl?.requestApprove(DispatchFunction(this@LinkToServiceSiteViewModel, 3)::invoke)
        }
    }

    fun openSite() {
        launch {
            initializationControl?.let { control ->
                // Once the printer holds its BOC token, the approval is no longer needed: it is
                // given back and the service site opens.
                control.deviceToken.takeIf { it.isNotEmpty() }?.let {
                    control.deleteApprove { _, _ ->
                        contextState.postValue(
                            LinkToServiceSiteContext(siteUrl, LinkToServiceSiteContext.ContextType.OPEN_SERVICE_SITE, false)
                        )
                    }
                }
            }
        }
    }

    /**
     * Reads the pages of the service [serialText] from the printer's capability: its benefit pages,
     * then its terms page. Once they were accepted for this printer, the approval starts at once.
     */
    fun initialize() {
        // Without a selected device, or without a capability for this service, it returns and
        // leaves contextState unchanged.
        val dev = device.value ?: return
        val service = dev.getRemoteFunction().findServiceCapability(serialText) ?: return
        siteUrl = service.serviceUrl
        // The panel type is fetched in its own coroutine, and the rest of the method does not wait
        // for it.
        launch { panelType.postValue(remoteRepository.getPanelType()) }
        // The key joins the service id and the device serial number, so acceptance is stored per
        // service and per printer.
        if (GlobalContext.get().get<PreferenceStore>().getBoolean("link_to_service.accepted.$serialText.${dev.serialNumber}", false) == true) {
            startAuthFlow()
            return
        }
        contexts = (service.carouselUrl.map { LinkToServiceSiteContext(it, LinkToServiceSiteContext.ContextType.BENEFIT_PAGE, true) } +
            LinkToServiceSiteContext(service.manualUrl, LinkToServiceSiteContext.ContextType.EULA_PAGE, true)).toTypedArray()
        pendingCount = 0
        // contexts[0] always exists, because the terms page is appended even when carouselUrl is
        // empty.
        contextState.postValue(contexts[0])
    }

    fun startAuthFlow() {
        // The button is disabled and the authentication context is posted before the device check.
        // With no device, the screen stays in that state and no request is made.
        buttonEnabled.postValue(false)
        contextState.postValue(
            LinkToServiceSiteContext("", LinkToServiceSiteContext.ContextType.USER_AUTHENTICATION, false)
        )
        val dev = device.value ?: return

        // Each call builds a new control, which replaces any earlier one.
        initializationControl = dev.getRemoteFunction().createInitializationControl(null)
        requestAuth()
    }

    override fun onCleared() {
        job.cancel()
        super.onCleared()
    }

    companion object {
        fun handleError(viewModel: LinkToServiceSiteViewModel, exception: Exception?) {
            val errorDialogState = viewModel.dialogState
            val panelType = viewModel.panelType

            // One error is swallowed while skipError is set.
            if (viewModel.skipError) {
                viewModel.skipError = false
                return
            }

            // An OnlineConfigException is converted first, so the type checks below can match the
            // initialization exceptions.
            val convertException =
                if (exception is OnlineConfigException) exception.toInitializationException()
                else exception

            // A null exception, or a type that no branch matches, posts nothing.
            when (convertException) {
                is InitializationCommunicationException -> {
                    val context = GlobalContext.get().get<Context>()
                    // The resolved error supplies the title, message and detail, and both button
                    // labels come from resources.
                    convertException.toRalviRexException().resolveService().let {
                        ErrorDialogInfo(
                            it.title, it.message,
                            context.getString(R.string.MHS_MC_INIT_000_013_error_msg_body),
                            context.getString(R.string.MHS_MC_INIT_000_999_error_msg_body),
                            it.errorDetail
                        )
                    }.apply {
                        errorDialogState.postValue(this)
                    }
                }

                is InitializationApprovalException -> {
                    val context = GlobalContext.get().get<Context>()

                    // Value 3 picks a message by panel type: LINE and CUR share one, as do OLD_LED
                    // and LED_CN_HT. Value 3 with an unlisted or null panel type, and any value
                    // other than 5, falls to the last message.
                    val message = when {
                        convertException.value == 3 && panelType.value == PanelType.TP -> context.getString(R.string.MHS_MC_INIT_000_001_error_msg_body)
                        convertException.value == 3 && panelType.value == PanelType.LINE -> context.getString(R.string.MHS_MC_INIT_000_003_error_msg_body)
                        convertException.value == 3 && panelType.value == PanelType.CUR -> context.getString(R.string.MHS_MC_INIT_000_003_error_msg_body)
                        convertException.value == 3 && panelType.value == PanelType.OLD_LED -> context.getString(R.string.MHS_MC_INIT_000_006_error_msg_body)
                        convertException.value == 3 && panelType.value == PanelType.LED -> context.getString(R.string.MHS_MC_INIT_000_007_error_msg_body)
                        convertException.value == 3 && panelType.value == PanelType.LED_ESL -> context.getString(R.string.MHS_MC_INIT_000_008_error_msg_body)
                        convertException.value == 3 && panelType.value == PanelType.LED_CN_HT -> context.getString(R.string.MHS_MC_INIT_000_006_error_msg_body)
                        convertException.value == 5 -> context.getString(R.string.MHS_MC_INIT_000_009_error_msg_body)
                        else -> context.getString(R.string.MHS_MC_INIT_000_010_error_msg_body)
                    }

                    // For value 5 the first button is null, so only the second label is given.
                    val button = if (convertException.value != 5) {
                        context.getString(R.string.MHS_MC_INIT_000_013_error_msg_body)
                    } else null

                    ErrorDialogInfo(
                        context.getString(R.string.MHS_MC_INIT_000_002_error_msg_body),
                        "$message\n[${convertException.toRalviRexException().errorCode}]",
                        button,
                        context.getString(R.string.MHS_MC_INIT_000_999_error_msg_body),
                        convertException.toRalviRexException()
                    ).apply {
                        errorDialogState.postValue(this)
                    }
                }

                is DeviceException -> {
                    errorDialogState.postValue(convertException.toRalviRexException().resolveService())
                }

                is RalviRexException ->
                    errorDialogState.postValue(convertException.resolveService())
            }
        }
    }
}
