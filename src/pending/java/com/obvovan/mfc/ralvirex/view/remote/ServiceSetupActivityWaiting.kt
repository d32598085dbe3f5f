// The rest of ServiceSetupActivity.onCreate's click wiring, waiting: the activation page's binding
// (LayoutMachineActivationBinding) has no step links or hint button, and ServiceSetupButtonClickListener /
// ServiceSetupStepClickListener call view-model members (isInProgress, cancelSetup, serviceUrl, retryStep,
// skipStep) of another generation than ServiceSetupViewModel. (The retry, skip, scan-skip and finish buttons
// are wired in onCreate with ServiceSetupButtonListener.)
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
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import logging.Logger
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.Koin
import org.koin.core.context.GlobalContext

private fun ServiceSetupActivity.waitingServiceSetupClickWiring() {
        binding.stepThreeView.firstStepLink.setOnClickListener(ServiceSetupStepClickListener(this, 0))
        binding.stepThreeView.secondStepLink.setOnClickListener(ServiceSetupStepClickListener(this, 1))
        binding.stepThreeView.thirdStepLink.setOnClickListener(ServiceSetupStepClickListener(this, 2))
        binding.stepThreeView.hintButton.setOnClickListener(ServiceSetupButtonClickListener(this, 0))
}
