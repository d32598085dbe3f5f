/*
 * Handles the results of activities launched from the setup-service screens and the remote
 * settings screen, with the integer kind choosing which launcher a handler serves. TO_BOL and
 * TO_SUCCESS_SCREEN need a ServicePrepareActivity owner. They use the setup repository's current
 * info, and whether setup is still running, to decide whether the flow continues or is reset and
 * closed. TO_SETTING needs a RemoteSettingActivity owner and refreshes the push-scan state.
 */
package com.obvovan.mfc.ralvirex.view.remote

import android.app.Activity
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import com.obvovan.mfc.ralvirex.model.bflog.logs.SetupLogOutput
import com.obvovan.mfc.ralvirex.model.bflog.logs.SetupServiceStep
import com.obvovan.mfc.ralvirex.model.remote.SetupServiceInfo
import com.obvovan.mfc.ralvirex.model.remote.SetupServicePhase
import com.obvovan.mfc.ralvirex.model.remote.SetupServiceStatus
import com.obvovan.mfc.ralvirex.view.BaseActivity

class ServicePrepareResultHandler(
    private val owner: BaseActivity,
    private val kind: Int,
) : ActivityResultCallback<ActivityResult> {
    enum class Kind {
        TO_BOL,
        TO_SUCCESS_SCREEN,
        TO_SETTING,
    }

    @Suppress("detekt.NestedBlockDepth")
    override fun onActivityResult(v: ActivityResult) {
        // A kind beyond the last ordinal is treated as TO_SETTING.
        when (Kind.entries.getOrElse(kind) { Kind.TO_SETTING }) {
            // The result code is ignored in this branch: whatever comes back, both registration
            // steps are logged.
            Kind.TO_BOL ->
                (owner as ServicePrepareActivity)
                    .also { activity ->
                        activity.viewModel.logRegistrationStep(SetupServiceStep.START_REGISTRATION, SetupLogOutput.NOT_FORCE)
                        activity.viewModel.logRegistrationStep(SetupServiceStep.BOL_LOGIN)
                        // The flow continues only when the repository is still in the BPLUS phase
                        // with GUIDE status and setup is running; for example, BPLUS with NONE
                        // status resets the setup info and closes the screen.
                        if (activity.setupRepository
                                .info == SetupServiceInfo(SetupServicePhase.BPLUS, SetupServiceStatus.GUIDE)
                            && activity.setupRepository.isSetupRunning()
                        ) {
                            activity.viewModel.moveToNextFlow(SetupServiceInfo(SetupServicePhase.BPLUS, SetupServiceStatus.NONE))
                        } else {
                            activity.viewModel.resetSetupInfo()
                            activity.finish()
                        }
                    }

            Kind.TO_SUCCESS_SCREEN ->
                (owner as ServicePrepareActivity)
                    .also {
                        val activityResult = v
                        // Only RESULT_OK has an effect; a cancel or any other code leaves the
                        // screen as it is.
                        when (activityResult.resultCode) {
                            Activity.RESULT_OK -> {
                                if (it.setupRepository.isSetupRunning()) {
                                    // The flow continues from whatever info the repository holds
                                    // at this point.
                                    it.viewModel.moveToNextFlow(it.setupRepository.info)
                                } else {
                                    it.viewModel.resetSetupInfo()
                                    it.finish()
                                }
                            }

                            else -> {}
                        }
                    }

            Kind.TO_SETTING ->
                (owner as RemoteSettingActivity)
                    .also {
                        val activityResult = v
                        // RESULT_OK reads the changed push-scan setting back and 273 registers it
                        // again; every other result code is ignored.
                        when (activityResult.resultCode) {
                            Activity.RESULT_OK ->
                                it.viewModel.updatePushScanSetting()

                            273 ->
                                it.viewModel.registerPushScan()
                        }
                    }
        }
    }
}
