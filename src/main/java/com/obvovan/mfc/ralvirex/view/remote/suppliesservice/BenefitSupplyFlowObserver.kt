/*
 * Handles three activity streams, chosen by the index fixed at construction, and runs each branch
 * inside activity.run so that bare names resolve to the activity. A branch acts only while the
 * activity is neither destroyed nor finishing. Index 0 with true starts the supply setup flow.
 * Index 1 with a non-null message shows an update dialog and clears that stream. Any other index
 * with true resets the check service and closes the screen.
 */
package com.obvovan.mfc.ralvirex.view.remote.suppliesservice

import androidx.lifecycle.Observer
import app.dialog.UpdateDialogFragment
import app.di.CallbackDispatcher
import com.obvovan.mfc.ralvirex.model.remote.SetupService
import com.obvovan.mfc.ralvirex.model.remote.SetupServiceInfo
import com.obvovan.mfc.ralvirex.model.remote.SetupServicePhase
import com.obvovan.mfc.ralvirex.model.remote.SetupServiceStatus
import logging.Logger
import org.koin.core.context.GlobalContext

/** Observer for one of the activity's LiveData streams, chosen by [index]. */
class BenefitSupplyFlowObserver(
    private val activity: BenefitOfSuppliesServiceActivity,
    private val index: Int
) : Observer<Any?> {
    override fun onChanged(value: Any?): Unit = activity.run {
        when (index) {
            0 -> {
                // The && chain stops at the lifecycle checks, so the Boolean cast is reached only
                // for a live activity.
                if (!isDestroyed && !isFinishing && value as Boolean) {
                    val service = GlobalContext.get().get<SetupService>()
                    GlobalContext.get().get<Logger>()
                        .debug("Log.BenefitOfSuppliesServiceActivity::openFullWebView", null)
                    val info = SetupServiceInfo(
                        SetupServicePhase.SUPPLY,
                        SetupServiceStatus.GUIDE
                    )
                    viewModel.setupService.run {
                        publishInfo(info)
                        removeInfo(info)
                    }
                    // The activity is passed as both the second and the third argument. The
                    // completion result goes to a CallbackDispatcher built from this activity and
                    // 16.
                    service.startSetup(
                        viewModel.entryFromName(),
                        this,
                        this,
                        resultLauncher
                    ) { CallbackDispatcher(this, 16)(it) }
                }
            }
            1 -> {
                val message = value as String?
                if (!isDestroyed && !isFinishing && null != message) {
                    UpdateDialogFragment(message).show(supportFragmentManager, null)
                    // Setting null calls onChanged again with null, which the null check skips. It
                    // also stops LiveData from sending the same message again to an observer
                    // attached later.
                    viewModel.invalidVersion.value = null
                }
            }
            else -> {
                if (!isDestroyed && !isFinishing && value as Boolean) {
                    viewModel.resetCheckService()
                    finish()
                }
            }
        }
    }
}
