/*
 * Handles three activity streams, chosen by the index given at construction. A setup string opens
 * as a URL in an external viewer and closes this activity. An error message becomes an error
 * dialog tagged firmwareUpdateErrorTag. Any other index only rebuilds the options menu. The
 * branches that launch or show something first check that the activity is neither destroyed nor
 * finishing.
 */
package com.obvovan.mfc.ralvirex.view.remote.suppliesservice

import android.content.Intent
import android.net.Uri
import androidx.lifecycle.Observer
import com.obvovan.mfc.ralvirex.view.device.CompleteSetupActivity
import com.obvovan.mfc.ralvirex.model.error.ErrorMessage
import app.errors3.ErrorDialogInfo
import logging.Logger
import org.koin.core.context.GlobalContext

/** Observer for one of the activity's LiveData streams, chosen by [index]. */
class BenefitSupplyPortalObserver(
    private val activity: BenefitOfSuppliesServiceActivity,
    private val index: Int
) : Observer<Any?> {
    /**
     * Index 0 takes a String, 1 an ErrorMessage (shown as an ErrorDialogInfo), and any other index
     * only refreshes the options menu.
     */
    override fun onChanged(value: Any?): Unit = activity.run {
        when (index) {
            0 -> {
                val setupState = value as String?
                if (!isDestroyed && !isFinishing && null != setupState) {
                    // When remote initialization is enabled, CompleteSetupActivity starts before
                    // the viewer intent, so both launches happen before finish.
                    if (viewModel.remoteInitializeService.isEnabled) {
                        startActivityIgnoringInterval(Intent(this, CompleteSetupActivity::class.java))
                    }
                    // Uri.parse does not validate its input, so any non-null string gives a Uri
                    // for the view intent.
                    val setupUrl = setupState.run { Uri.parse(this) }
                    GlobalContext.get().get<Logger>()
                        .debug("Log.BenefitOfSuppliesServiceActivity::open_portal=$setupUrl", null)

                    startActivityIgnoringInterval(Intent(Intent.ACTION_VIEW, setupUrl))
                    finish()
                }
            }
            1 -> {
                val errorInfo = (value as ErrorMessage?)?.let { ErrorDialogInfo(it.title, it.message, it.positiveAction, it.negativeAction) }
                if (!isDestroyed && !isFinishing && null != errorInfo) {
                    showErrorDialog(errorInfo, firmwareUpdateErrorTag)
                }
            }
            else -> invalidateOptionsMenu()
        }
    }
}
