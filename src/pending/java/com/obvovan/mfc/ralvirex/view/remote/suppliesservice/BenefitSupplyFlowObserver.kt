package com.obvovan.mfc.ralvirex.view.remote.suppliesservice

import androidx.lifecycle.Observer
import callbacks.ActivityCallback
import com.obvovan.mfc.ralvirex.model.remote.SetupService
import com.obvovan.mfc.ralvirex.model.remote.SetupServiceInfo
import com.obvovan.mfc.ralvirex.model.remote.SetupServicePhase
import com.obvovan.mfc.ralvirex.model.remote.SetupServiceStatus
import dialogs.MessageDialog
import logging.LogService
import org.koin.core.context.GlobalContext

/** Observer for one of the activity's LiveData streams, chosen by [index]. */
class BenefitSupplyFlowObserver(
    private val activity: BenefitOfSuppliesServiceActivity,
    private val index: Int
) : Observer<Any?> {
    /**
     * Each index expects a different value type, so attaching this observer to the wrong stream
     * makes the cast below throw.
     */
    override fun onChanged(value: Any?): Unit = activity.run {
        when (index) {
            0 -> {
                // The cast runs only after the liveness checks pass, and a null value fails it.
                if (!isDestroyed && !isFinishing && value as Boolean) {
                    val service = GlobalContext.get().get<SetupService>()
                    GlobalContext.get().get<LogService>()
                        .log("Log.BenefitOfSuppliesServiceActivity::openFullWebView", null)
                    val info = SetupServiceInfo(
                        SetupServicePhase.SUPPLY,
                        SetupServiceStatus.GUIDE
                    )
                    // The same info is set and saved before the web view opens.
                    viewModel.setupService.run {
                        setServiceInfo(info)
                        saveServiceInfo(info)
                    }
                    service.openFullWebView(
                        viewModel.supplyUrl(),
                        this,
                        this,
                        ecoProLauncher,
                        ActivityCallback(this, 16)
                    )
                }
            }
            1 -> {
                val message = value as String?
                if (!isDestroyed && !isFinishing && null != message) {
                    MessageDialog(message).show(supportFragmentManager, null)
                    // Clearing the message stops the dialog from showing again when LiveData
                    // redelivers its last value to a new observer.
                    viewModel.dialogMessage.value = null
                }
            }
            else -> {
                if (!isDestroyed && !isFinishing && value as Boolean) {
                    // The view model is closed before the activity finishes.
                    viewModel.close()
                    finish()
                }
            }
        }
    }
}
