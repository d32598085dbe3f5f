// Branches of the R8-merged ButtonClickListener that name classes not yet in the build (a branch whose class is not
// in the build cannot be selected at run time). They wait here unchanged, and move back into ButtonClickListener
// as their classes land. The imports are ButtonClickListener's own, kept whole.
package com.obvovan.mfc.ralvirex.view.device

import app.analytics.DeviceAnalytics
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.view.inputmethod.InputMethodManager
import com.obvovan.mfc.ralvirex.model.network.WebPageUrls
import com.obvovan.mfc.ralvirex.view.BaseActivity
import app.dialog.TimeRangeDialogFragment
import app.logging2.SettingsListener
import org.koin.core.context.GlobalContext
import java.util.Date

// waiting branches of the `when` in ButtonClickListener.onClick
private fun waitingButtonClickListenerWhen1() {
        when (actionId) {
            2 -> (owner as CompleteSetupActivity).run {
                viewModel.apply {
                    // Marks setup as running and records its start time before the options sheet
                    // is shown.
                    isSetupRunning = true
                    startDate = Date()
                }
                DeviceOptionsBottomSheet().show(supportFragmentManager, "SetupPCActivity.SetupPCDialog")
            }

        }
}
