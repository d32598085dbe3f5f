/*
 * Runs the password step of the first installation: the view model's validation and send results
 * are observed and forwarded to helper objects built from this activity and an integer, while the
 * submit button and visibility toggle get click listeners of the same kind. Back presses are
 * consumed, so the only exit handled here is the neutral button of a message dialog tagged with
 * CANCEL_ACTION. That branch puts the selected device back into the repository, unregisters its
 * event, logs a failed setup and closes the screen.
 */
package com.obvovan.mfc.ralvirex.view.initialInstallation

import android.os.Bundle
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.contract.ActivityResultContracts
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import app.callbacks.DispatchingFunction
import com.obvovan.mfc.ralvirex.R
import com.obvovan.mfc.ralvirex.model.bflog.logs.HwSetupResultType
import com.obvovan.mfc.ralvirex.model.bflog.logs.unregisterDeviceEvent
import com.obvovan.mfc.ralvirex.view.BaseActivity
import com.obvovan.mfc.ralvirex.viewmodel.initialInstallation.ChangePasswordViewModel
import app.databinding.ChangePasswordBinding
import app.di.CallbackDispatcher
import app.dialog.MessageDialogFragment
import app.ralvirex.dispatch.ClickActionListener
import app.ralvirex.dispatch.DispatchClickListener
import app.info.ResultObserver
import app.logging2.SettingsListener
import app.observers.ActivityObserver
import app.observers.DeviceObserver
import org.koin.android.ext.android.getKoin
import org.koin.androidx.viewmodel.ext.android.viewModel
import results.ResultHandler

// 【画面】SET初回インストール項目画面（パスワード）
@Suppress("UNUSED_PARAMETER", "PrivatePropertyName")
class ChangePasswordActivity : BaseActivity(), MessageDialogFragment.MessageDialogListener {

    lateinit var binding: ChangePasswordBinding

    val launcher = registerForActivityResult(
            ActivityResultContracts.StartActivityForResult(),
            ResultHandler(
                    this,
                    1
            ))

    val viewModel by viewModel<ChangePasswordViewModel>()

    override fun onPositiveClicked(tag: String?) {
    }

    override fun onNegativeClicked(tag: String?) {
    }
    /**
     * Only the cancel tag is acted on; any other tag, including null, falls through the when and
     * does nothing.
     */
    override fun onNeutralClicked(tag: String?) {
        when (tag) {
            CANCEL_ACTION -> {
                viewModel.run {
                    val deviceInfo = deviceRepository
                    val device = deviceInfo.getSelected()
                    deviceInfo.addDevice(device)
                    getKoin().get<SettingsListener>().unregisterDeviceEvent(device, false)
                    logSetupResult(HwSetupResultType.EXIT_FAILURE)
                }
                finish()
            }
        }
    }

    override fun onDialogDismissed(tag: String?) {
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView<ChangePasswordBinding>(this, R.layout.activity_change_password).apply {
            lifecycleOwner = this@ChangePasswordActivity
            setViewModel(this@ChangePasswordActivity.viewModel)
            submitButton.setOnClickListener(ClickActionListener(this@ChangePasswordActivity, 2))
            showPasswordToggle.setOnClickListener(DispatchClickListener(this@ChangePasswordActivity, 6))
        }


        viewModel.run {
            // Each observer is bound to this activity's lifecycle, so LiveData delivers only while
            // it is started and drops the observers when it is destroyed.
            error.observe(this@ChangePasswordActivity, ResultObserver(this@ChangePasswordActivity, 1))
            sendSucceeded.observe(this@ChangePasswordActivity, ActivityObserver(this@ChangePasswordActivity, 0))
            sendError.observe(this@ChangePasswordActivity, DeviceObserver(this@ChangePasswordActivity, 0))
            // The dispatcher is wrapped in an Observer lambda so it receives the nullable Boolean
            // exactly as the LiveData emits it, null included.
            isPasswordValidated.observe(this@ChangePasswordActivity, CallbackDispatcher(this@ChangePasswordActivity, 3).let { f -> Observer<Boolean?> { f(it) } })
            isConfirmValidated.observe(this@ChangePasswordActivity, DispatchingFunction(this@ChangePasswordActivity, 4).let { f -> Observer<Boolean?> { f(it) } })
        }

        onBackPressedDispatcher.addCallback(this, BackPressCallback(true))
    }

    /**
     * With the callback enabled and its handler empty, the system back gesture is swallowed and
     * the screen stays open.
     */
    class BackPressCallback(enabled: Boolean) : OnBackPressedCallback(enabled) {
        override fun handleOnBackPressed() {
        }
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }

    /**
     * Compared by string equality with the dialog tag in onNeutralClicked; it is an instance
     * property, not a constant.
     */
    val CANCEL_ACTION = "cancelInitialInstallation"
}
