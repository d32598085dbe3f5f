package com.obvovan.mfc.ralvirex.view

import activityresult.ResultCallback
import activityresult.ResultPayload
import app.logging2.SettingsListener
import app.support.AppHelpers
import com.obvovan.mfc.ralvirex.model.bflog.logs.SetupAccountResultType
import org.koin.core.context.GlobalContext

class EntryRejectListener(private val activity: EntryActivity) : ResultCallback<Any> {

    override fun onResult(data: Any) {
        // Throws ClassCastException when data is not a ResultPayload.
        val result = data as ResultPayload
        activity.viewModel
        // report that the setup was left by rejecting
        AppHelpers.completeSetupAccount(GlobalContext.get().get<SettingsListener>(), SetupAccountResultType.EXIT_REJECT)
        // Setup completion is reported before moveForward2 is called.
        activity.moveForward2()
    }

}
