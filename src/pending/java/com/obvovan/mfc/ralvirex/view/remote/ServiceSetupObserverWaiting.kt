// Branches of the R8-merged ServiceSetupObserver that name classes not yet in the build (a branch whose class is not
// in the build cannot be selected at run time). They wait here unchanged, and move back into ServiceSetupObserver
// as their classes land. The imports are ServiceSetupObserver's own, kept whole.
package com.obvovan.mfc.ralvirex.view.remote

import android.app.Activity
import android.content.Intent
import app.errors3.ErrorDialogInfo
import com.obvovan.mfc.ralvirex.R
import com.obvovan.mfc.ralvirex.model.remote.SetupServiceInfo
import com.obvovan.mfc.ralvirex.model.remote.SetupServiceStatus
import com.obvovan.mfc.ralvirex.view.BaseActivity
import com.obvovan.mfc.ralvirex.viewmodel.remote.RemoteStepProgress
import com.obvovan.mfc.ralvirex.viewmodel.remote.RemoteStepState
import com.obvovan.mint.ProgressResultIcon
import com.obvovan.mint.ResultIcon
import logging.Logger2
import org.koin.core.context.GlobalContext

// waiting branches of the `when` in ServiceSetupObserver
private fun waitingServiceSetupObserverWhen1() {
        when (mode) {
            else -> {
                // A null throwable means success, so the result is set and the screen finishes. A
                // non-null one shows the error and keeps the screen open.
                activity as RemoteScanSettingActivity
                (p1 as Throwable?)?.let { throwable ->
                    activity.showError(throwable)
                } ?: kotlin.run {
                    activity.setResult(Activity.RESULT_OK)
                    activity.finish()
                }
            }
        }
}
