/*
 * Screen in the Wi-Fi setup flow that binds InputPasswordViewModel to its layout, starts an access
 * point scan on creation, and can open SelectApActivity so the user can choose a network. Back
 * presses are ignored while the view model reports busy. Otherwise they show
 * ConfirmDialogFragment, whose confirmation records EXIT_HOME and then exits through the view
 * model.
 */
package com.obvovan.mfc.ralvirex.view.setup

import android.content.Intent
import android.os.Bundle
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.contract.ActivityResultContracts
import androidx.databinding.DataBindingUtil
import analytics.AnalyticsTracker
import com.obvovan.mfc.ralvirex.R
import com.obvovan.mfc.ralvirex.model.bflog.logs.ConnectionSetupResultType
import com.obvovan.mfc.ralvirex.view.BaseActivity
import com.obvovan.mfc.ralvirex.viewmodel.setup.InputPasswordViewModel
import app.databinding.InputPasswordBinding
import app.dialog.OnClickDispatcher
import app.ralvirex.dispatch.ClickActionListener
import app.info.ResultObserver
import app.support.AppHelpers
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.context.GlobalContext
import app.work.ResultRouter

class InputPasswordActivity: BaseActivity(), ConfirmDialogFragment.ConfirmDialogListener {
    val viewModel by viewModel<InputPasswordViewModel>()
    val activityLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult(), ResultRouter(this, 14))

    override fun onConfirmed() {
        viewModel.handleResult(ConnectionSetupResultType.EXIT_HOME)
        viewModel.exit()
    }

    fun openWifiSetup() {
        GlobalContext.get().get<AnalyticsTracker>().logEvent("change", mapOf(
            "location" to "Wi-Fi Setup"
        ))
        startActivity(Intent(this, SelectApActivity::class.java))
        // startActivity returns at once, so passwordEnabled becomes true before the user has
        // picked an access point.
        viewModel.passwordEnabled.value = true
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        DataBindingUtil.setContentView<InputPasswordBinding>(this, R.layout.activity_input_password).apply {
            lifecycleOwner = this@InputPasswordActivity
            setViewModel(this@InputPasswordActivity.viewModel)
            backButton.setOnClickListener(OnClickDispatcher(this@InputPasswordActivity, 28))
            nextButton.setOnClickListener(ClickActionListener(this@InputPasswordActivity, 18))
        }

        viewModel.isBusy.observe(this, SetupStateObserver(this, 2))
        viewModel.isAborted.observe(this, ResultObserver(this, 18))

        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                // Null and false both count as not busy. While busy, the press is consumed and
                // nothing happens.
                if (viewModel.isBusy.value == true) return
                ConfirmDialogFragment().show(supportFragmentManager, null)
            }
        })

        // The optional extra under this key goes to errorText only when present. Without it,
        // errorText is left untouched here.
        if (intent?.hasExtra(TargetModelName) == true) {
            AppHelpers.setValueIfChanged(viewModel.errorText, intent?.getStringExtra(TargetModelName))
        }

        // Runs on every creation, including after a configuration change, because it is not
        // guarded by a savedInstanceState check.
        viewModel.setupModel.scanAccessPoints()
    }

    companion object {
        private const val TargetModelName: String = "InputPasswordActivity.TargetModelName"
    }
}
