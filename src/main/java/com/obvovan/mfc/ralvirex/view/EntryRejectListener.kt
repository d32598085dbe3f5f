package com.obvovan.mfc.ralvirex.view

import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import app.logging2.SettingsListener
import app.support.AppHelpers
import com.obvovan.mfc.ralvirex.model.bflog.logs.SetupAccountResultType
import org.koin.core.context.GlobalContext

class EntryRejectListener(private val activity: EntryActivity) : ActivityResultCallback<ActivityResult> {

    override fun onActivityResult(result: ActivityResult) {
        activity.viewModel
        // report that the setup was left by rejecting
        AppHelpers.completeSetupAccount(GlobalContext.get().get<SettingsListener>(), SetupAccountResultType.EXIT_REJECT)
        // Setup completion is reported before moveForward is called.
        activity.moveForward()
    }

}
