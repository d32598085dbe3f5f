/*
 * Drives the remote service setup screen: it binds a view model to the layout, observes its state
 * and step LiveData, and routes button clicks, dialog buttons and the back key into it. Data moves
 * one way: the view model's LiveData change, the observers registered in onCreate call back into
 * this activity, and its methods then either ask the view model to redo a step or hand a
 * SetupServiceInfo to ServicePrepareActivity and finish. Dialogs are shown with a tag, and the
 * same tag later picks the branch in onPositiveClicked or onNeutralClicked. A coroutine scope tied
 * to the activity runs the store calls off the main thread and is cancelled in onDestroy.
 */
package com.obvovan.mfc.ralvirex.view.remote

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.activity.OnBackPressedCallback
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import com.obvovan.mfc.ralvirex.R
import com.obvovan.mfc.ralvirex.model.data.PreferenceStore
import com.obvovan.mfc.ralvirex.viewmodel.remote.RemoteInitState
import com.obvovan.mfc.ralvirex.model.remote.SetupServiceInfo
import com.obvovan.mfc.ralvirex.model.remote.SetupServicePhase
import com.obvovan.mfc.ralvirex.model.remote.SetupServiceStatus
import com.obvovan.mfc.ralvirex.view.BaseActivity
import com.obvovan.mfc.ralvirex.viewmodel.remote.ServiceSetupViewModel
import app.databinding.ServiceSetupBinding
import app.dialog.MessageDialogFragment
import app.errors3.ErrorDialogInfo
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import logging.Logger
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.Koin
import org.koin.core.context.GlobalContext

class ServiceSetupActivity : BaseActivity(), MessageDialogFragment.MessageDialogListener, CoroutineScope {

    /**
     * MainScope runs on the main dispatcher with a supervisor job, so one failed child does not
     * cancel the others; the activity hands this context on, so calling launch on the activity
     * uses this scope.
     */
    private val scope: CoroutineScope = MainScope()
    override val coroutineContext: CoroutineContext
        get() = scope.coroutineContext

    lateinit var binding: ServiceSetupBinding

    /**
     * The view model is resolved lazily through Koin on first access and is kept across
     * configuration changes like any other ViewModel.
     */
    val viewModel: ServiceSetupViewModel by viewModel()

    /**
     * These tags are passed to the dialogs and matched again in the click callbacks;
     * CANCEL_ERROR_TAG only has a positive branch, while ABORT_OTHER_ERROR_TAG and
     * ABORT_NO_DEVICE_TAG only have neutral branches.
     */
    val CONFIRM_ERROR_TAG = "ServiceSetupActivity::confirmError"
    val CANCEL_ERROR_TAG = "ServiceSetupActivity::cancelError"
    val ABORT_TAG = "ServiceSetupActivity::abort"
    val ABORT_CONFIRM_TAG = "ServiceSetupActivity::abortConfirm"
    val ABORT_OTHER_ERROR_TAG = "ServiceSetupActivity::abortOtherError"
    val ABORT_NO_DEVICE_TAG = "ServiceSetupActivity::abortNoDevice"

    /**
     * GlobalContext is read on each access rather than cached, so every logger call looks up the
     * running Koin instance.
     */
    private val koin: Koin
        get() = GlobalContext.get()

    /**
     * Resolves the next setup step from the current service info, stores it and
     * opens [ServicePrepareActivity] for it on the main thread.
     */
    fun moveToNext(activity: ServiceSetupActivity) {
        koin.get<Logger>().debug("Log.ServiceSetupActivity::moveToNext.next=(${null})", null)

        // The store calls run on the IO dispatcher inside the activity scope; if the activity is
        // destroyed first, scope.cancel in onDestroy stops the coroutine before it can start the
        // next screen.
        activity.launch(Dispatchers.IO) {
            val info =
                activity.viewModel.setupServiceStore.saveInfo(activity.viewModel.serviceInfo)
            // The saved info replaces the view model's copy before it is published and removed, so
            // the info sent as the extra is the one the store returned.
            activity.viewModel.serviceInfo = info
            activity.viewModel.setupServiceStore.publishInfo(info)
            activity.viewModel.setupServiceStore.removeInfo(info)

            // Starting an activity and finishing must happen on the main thread, hence the switch
            // back.
            withContext(Dispatchers.Main) {

                koin.get<Logger>().debug("Log.ServiceSetupActivity::moveToNext.info=($info)", null)



                activity.startActivity(
                    Intent(
                        activity,
                        ServicePrepareActivity::class.java
                    )
                        .putExtra("ServicePrepareActivity.extra.service_info", info)
                )
                activity.finish()
            }
        }
    }

    /**
     * Clears the shown error and resumes the setup from the current init state.
     */
    fun handleInitState() {
        // Clearing the error first means the UI error observers see null before any step is
        // retried.
        viewModel.uiErrorLiveData.value = null
        // With no init state value, only the error is cleared and nothing else happens.
        viewModel.initStateLiveData.value?.let {
            when (it) {
                // A setup that had not got past the link check starts over at the service check:
                // the next screen gets the CHECK_SERVICE phase with status NONE.
                RemoteInitState.UNINITIALIZED, RemoteInitState.CHECKING_LINK_STATE -> {
                    startActivity(
                        Intent(
                            this,
                            ServicePrepareActivity::class.java
                        ).putExtra(
                            "ServicePrepareActivity.extra.service_info",
                            SetupServiceInfo(SetupServicePhase.CHECK_SERVICE, SetupServiceStatus.NONE)
                        )
                    )
                    finish()
                    return
                }

                RemoteInitState.USER_CONFIRMATION, RemoteInitState.REGISTERING_BOC, RemoteInitState.LINKING_ACCOUNT -> return viewModel.makeOnline(true)
                RemoteInitState.GENERATING_PORTAL -> return viewModel.generatePortalUrl()
                RemoteInitState.ACTIVATING_OFP, RemoteInitState.REGISTERING_SCAN_TO_APP -> return viewModel.activateOfp()
                // A completed setup needs no further step, so this branch does nothing.
                RemoteInitState.COMPLETED -> {}
            }
        }
    }

    fun openUrl(portalUrl: String) {
        // Exceptions such as no app being able to handle the ACTION_VIEW intent are caught and
        // printed, so a bad URL does not crash the activity.
        try {
            startActivityIgnoringInterval(Intent(Intent.ACTION_VIEW, Uri.parse(portalUrl)))
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun completeSetup() {
        koin.get<Logger>().debug("Log.ServiceSetupActivity::complete()_vm.isSetupFlow=${viewModel.shouldShowThankYou()}", null)

        // Either the thank-you flow or the BPLUS phase sends the user on to the next prepare step;
        // in every other case the activity returns RESULT_OK to its caller.
        if (viewModel.shouldShowThankYou() || viewModel.serviceInfo.phase == SetupServicePhase.BPLUS) {
            koin.get<Logger>().debug("Log.ServiceSetupActivity::complete()_moveToNext()", null)
            moveToNext(this)
            return
        }
        setResult(RESULT_OK)
        finish()
        // The preference is removed after finish is requested; finish does not stop this method,
        // so the removal still runs.
        GlobalContext.get().get<PreferenceStore>().remove("ofp.state.from_offer")
    }

    fun showErrorDialog(
        errorDialogInfo: ErrorDialogInfo,
        tag: String?
    ) {
        koin.get<Logger>().debug("Log.ServiceSetupActivity::showErrorDialog()", null)
        // Title, message and button labels come from the error info; the tag decides which branch
        // the dialog buttons take later.
        MessageDialogFragment(null, null, errorDialogInfo.title, errorDialogInfo.message, errorDialogInfo.positiveButton, errorDialogInfo.negativeButton,
            null, null, null, false)
            .show(supportFragmentManager, tag)
    }

    fun showAbortDialog(
        tag: String
    ) {
        koin.get<Logger>().debug("Log.ServiceSetupActivity::abort()", null)
        MessageDialogFragment(
            null,
            if (viewModel.serviceInfo == SetupServiceInfo(
                    SetupServicePhase.OFP,
                    SetupServiceStatus.SETUP
                )
            ) R.string.dlg_remote_setup_cancel_message else R.string.dlg_remote_setup_message,
            null,
            null,
            null,
            null,
            R.string.dlg_remote_setup_confirm,
            R.string.dlg_remote_setup_cancel,
            null,
            false
        ).show(
            supportFragmentManager,
            tag
        )
    }

    /**
     * Leaves the setup; in the setup flow the info page of the current phase is shown,
     * otherwise the setup is reset to the service check and closed.
     */
    fun exitSetup() {
        // leaveSetup is called before shouldShowThankYou is checked, so the check sees the state
        // after leaving.
        viewModel.leaveSetup()
        if (viewModel.shouldShowThankYou()) {
            koin.get<Logger>().debug("Log.ServiceSetupActivity::abortWithInfoPageIfNeed()_moveToNext()", null)
            startActivity(
                Intent(
                    this,
                    ServicePrepareActivity::class.java
                ).putExtra(
                    "ServicePrepareActivity.extra.service_info",
                    SetupServiceInfo(viewModel.serviceInfo.phase, SetupServiceStatus.NONE)
                )
            )
            finish()
            return
        }
        // Outside the thank-you flow the service info is reset before the activity closes, so a
        // later start begins clean.
        viewModel.resetServiceInfo()
        finish()
    }

    override fun onDialogDismissed(tag: String?) {}

    override fun onNegativeClicked(tag: String?) {}

    /**
     * tag is the one the dialog was shown with. On the abort-confirm dialog the neutral button
     * resumes the setup instead of leaving, and on the ABORT_TAG dialog it does nothing.
     */
    override fun onNeutralClicked(tag: String?) {
        when {
            CONFIRM_ERROR_TAG == tag -> {
                handleInitState()
            }

            ABORT_CONFIRM_TAG == tag -> {
                handleInitState()
            }

            ABORT_TAG == tag -> {
                return
            }

            // A missing device ends the setup with RESULT_CANCELED instead of going through
            // exitSetup, and it clears the same preference that completeSetup clears.
            ABORT_NO_DEVICE_TAG == tag -> {
                viewModel.leaveSetup()
                setResult(RESULT_CANCELED)
                finish()
                GlobalContext.get().get<PreferenceStore>().remove(
                    "ofp.state.from_offer")
            }

            ABORT_OTHER_ERROR_TAG == tag -> {
                exitSetup()
            }
        }
    }

    /**
     * Positive on the error dialog does not leave at once; it opens a second confirmation tagged
     * ABORT_CONFIRM_TAG, and only positive there calls exitSetup. A null or unknown tag does
     * nothing.
     */
    override fun onPositiveClicked(tag: String?) = when {
        CONFIRM_ERROR_TAG == tag -> {
            showAbortDialog(ABORT_CONFIRM_TAG)
        }

        ABORT_CONFIRM_TAG == tag -> {
            exitSetup()
        }

        ABORT_TAG == tag -> {
            exitSetup()
        }

        CANCEL_ERROR_TAG == tag -> {
            exitSetup()
        }

        else -> {

        }
    }

    public override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)

        // The binding gets this activity as lifecycle owner so layout expressions that read
        // LiveData refresh while the activity is active.
        binding = DataBindingUtil.setContentView<ServiceSetupBinding>(this, R.layout.activity_service_setup)
        binding.lifecycleOwner = this
        binding.setViewModel(viewModel)


        // Each observer is created with this activity and an index; uiErrorLiveData has two
        // observers, with indices 0 and 1, so both run on each change.
        viewModel.initErrorLiveData.observe(
            this,
            Observer(ServiceSetupObserver(this, 2))
        )
        viewModel.uiErrorLiveData.observe(
            this,
            Observer(ServiceSetupErrorObserver(this, 0))
        )
        viewModel.uiErrorLiveData.observe(
            this,
            Observer(ServiceSetupErrorObserver(this, 1))
        )
        viewModel.registerStepMediator.observe(
            this,
            Observer(ServiceSetupStateObserver(this, 1))
        )
        viewModel.linkStepMediator.observe(
            this,
            Observer(ServiceSetupObserver(this, 3))
        )
        viewModel.portalStepMediator.observe(
            this,
            Observer(ServiceSetupErrorObserver(this, 2))
        )
        viewModel.ofpStepMediator.observe(
            this,
            Observer(ServiceSetupStateObserver(this, 2))
        )
        viewModel.portalUrlLiveData.observe(
            this,
            Observer(ServiceSetupObserver(this, 4))
        )
        viewModel.suppliesUrlLiveData.observe(
            this,
            Observer(ServiceSetupErrorObserver(this, 3))
        )
        viewModel.onlineStateMediator.observe(
            this,
            Observer(ServiceSetupStateObserver(this, 3))
        )
        viewModel.panelStateLiveData.observe(
            this,
            Observer(ServiceSetupObserver(this, 0))
        )
        viewModel.supplyCompleteLiveData.observe(
            this,
            Observer(ServiceSetupStateObserver(this, 0))
        )
        viewModel.completeLiveData.observe(
            this,
            Observer(ServiceSetupObserver(this, 1))
        )


        // stepTwoView's action button and stepOneView's confirm button share index 3 and so get
        // the same listener behaviour.
        binding.stepThreeView.buttonRetry.setOnClickListener(ServiceSetupButtonListener(this, 0))
        binding.stepThreeView.buttonSkip.setOnClickListener(ServiceSetupButtonListener(this, 1))
        binding.stepThreeView.buttonScanSwitchSkip.setOnClickListener(ServiceSetupButtonListener(this, 2))
        binding.stepTwoView.actionButton.setOnClickListener(ServiceSetupButtonListener(this, 3))
        binding.stepOneView.confirmButton.setOnClickListener(ServiceSetupButtonListener(this, 3))

        // While enabled, this callback consumes back presses and does nothing, so the back key
        // does not close the setup screen.
        getOnBackPressedDispatcher().addCallback(
            this,
            BackPressedCallback(true)
        )

        // Extras are applied only on first creation; after a configuration change the bundle is
        // non-null, so makeOnline and activateOfp are not started again.
        if (bundle == null) {
            intent?.apply {
                // An empty token is ignored and the token is stored before makeOnline or
                // activateOfp can run; if both flags are true, both calls are made.
                getStringExtra("ServiceSetupActivity.extra.ofp.token")?.let {
                    if (it.length > 0) {
                        viewModel.tokenTicket = it
                    }
                }
            }

            intent?.apply {
                if (getBooleanExtra(
                        "ServiceSetupActivity.extra.makeOnline",
                        false
                    )
                ) {
                    viewModel.makeOnline(false)
                }
            }

            intent?.apply {
                if (getBooleanExtra(
                        "ServiceSetupActivity.extra.activateOFP",
                        false
                    )
                ) {
                    viewModel.activateOfp()
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()

        // The portal URL takes priority: if both URLs are set, only the portal URL is opened; if
        // neither is set, the activity stays open.
        var url = viewModel.portalUrlLiveData.value

        if (url == null) {
            url = viewModel.suppliesUrlLiveData.value
        }

        if (url != null) {
            openUrl(url)
            // Once a URL has been handed to the browser, the setup reports RESULT_OK and closes.
            setResult(RESULT_OK)
            finish()
        }
    }

    override fun onDestroy() {
        // The scope is cancelled before super.onDestroy so that a moveToNext coroutine still
        // running cannot start an activity from a destroyed one.
        scope.cancel()
        super.onDestroy()
    }

    private class BackPressedCallback(enabled: Boolean) : OnBackPressedCallback(enabled) {
        override fun handleOnBackPressed() {

        }
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }
}
