// The CHANGE_PASSWORD and SHOW_APP_QSG branches of ServicePrepareActivity.checkInitialSetup wait here:
// ChangePasswordActivity and ShowAppQsgActivity (screens part) are not in the build yet; until they are, those phases
// take the else branch. Each moves back into checkInitialSetup, unchanged, after the CHECK_SERVICE branch, when its
// class lands. The imports are ServicePrepareActivity's own.
package com.obvovan.mfc.ralvirex.view.remote

import analytics.AnalyticsTracker
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import com.obvovan.mfc.ralvirex.extension.getRemoteFunction
import com.obvovan.mfc.ralvirex.extension.getSerializableExtraCompat
import com.obvovan.mfc.ralvirex.model.bflog.logs.HwSetupResultType
import com.obvovan.mfc.ralvirex.model.bflog.logs.SetupLogOutput
import com.obvovan.mfc.ralvirex.model.bflog.logs.SetupServiceResultType
import com.obvovan.mfc.ralvirex.model.bflog.logs.SetupServiceStep
import com.obvovan.mfc.ralvirex.model.data.PreferenceStore
import com.obvovan.mfc.ralvirex.model.data.device.DeviceRegistry
import com.obvovan.mfc.ralvirex.model.remote.DeviceStateForService
import com.obvovan.mfc.ralvirex.viewmodel.remote.RemoteInitState
import com.obvovan.mfc.ralvirex.model.remote.SetupService
import com.obvovan.mfc.ralvirex.model.remote.SetupServiceInfo
import com.obvovan.mfc.ralvirex.model.remote.SetupServicePhase
import com.obvovan.mfc.ralvirex.model.remote.SetupServiceStatus
import com.obvovan.mfc.ralvirex.util.RedirectInfo
import com.obvovan.mfc.ralvirex.view.BaseActivity
import com.obvovan.mfc.ralvirex.view.initialInstallation.ChangePasswordActivity
import com.obvovan.mfc.ralvirex.view.initialInstallation.ShowAppQsgActivity
import com.obvovan.mfc.ralvirex.viewmodel.remote.ServicePrepareViewModel
import com.obvovan.mfc.ralvirex.viewmodel.remote.SpecialFirmUpdatableViewModel
import app.databinding.ServicePrepareBinding
import app.dialog.MessageDialogFragment
import app.errors3.ErrorDialogInfo
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import logging.Logger2
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.context.GlobalContext
import app.analytics.RemoteInitLog
import app.logging2.SettingsListener

// waiting branches of the `when` in ServicePrepareActivity
private fun waitingServicePrepareActivityWhen1() {
        when {
            phase === SetupServicePhase.CHANGE_PASSWORD -> {
                val changePassword = Intent(this, ChangePasswordActivity::class.java)
                startActivity(changePassword)
                // Screens that are started log UNSPECIFIED; the other phases log FORCE.
                ServicePrepareViewModel.logHwSetupResult(HwSetupResultType.PASS, SetupLogOutput.UNSPECIFIED)
            }
            phase === SetupServicePhase.SHOW_APP_QSG -> {
                val qsg = Intent(this, ShowAppQsgActivity::class.java)
                startActivity(qsg)
                ServicePrepareViewModel.logHwSetupResult(HwSetupResultType.PASS, SetupLogOutput.UNSPECIFIED)
            }
        }
}
