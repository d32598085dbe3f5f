/*
 * Collects a new device password and its confirmation, lets the user toggle its visibility and
 * sends it through the view model when the confirm button is tapped. Validation runs in the
 * activity: two mapped LiveData streams turn the password fields into boolean error flags, and
 * further observers react to send errors, success and password errors. The auto-update flag from
 * the launching intent is copied into the view model only on first setup. Back presses are
 * swallowed, and a neutral dialog click tagged cancelAction finishes the screen.
 */
package com.obvovan.mfc.ralvirex.view.device

import android.os.Bundle
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.contract.ActivityResultContracts
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.map
import app.databinding.ChangeEwsPasswordBinding
import app.dialog.MessageDialogFragment
import app.info.ResultObserver
import com.obvovan.mfc.ralvirex.R
import com.obvovan.mfc.ralvirex.view.BaseActivity
import com.obvovan.mfc.ralvirex.viewmodel.device.ChangeEWSPasswordViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

class ChangeEWSPasswordActivity : BaseActivity(), MessageDialogFragment.MessageDialogListener {
    companion object {
        const val REQUEST_CODE = 0
        const val cancelAction = "cancelInitialInstallation"
    }

    val viewModel by viewModel<ChangeEWSPasswordViewModel>()
    lateinit var binding: ChangeEwsPasswordBinding
    val resultLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(),
        DeviceSearchResultCallback(this, 0)
    )


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView<ChangeEwsPasswordBinding>(this, R.layout.activity_change_ews_password).apply {
            this.setLifecycleOwner(this@ChangeEWSPasswordActivity)
            this.setViewModel(this@ChangeEWSPasswordActivity.viewModel)
            this.confirmButton.setOnClickListener {
                this@ChangeEWSPasswordActivity.viewModel.sendPassword()
            }
            this.passwordToggle.setOnClickListener {
                val activityViewModel = this@ChangeEWSPasswordActivity.viewModel
                // A null value counts as hidden, so the first tap sets passwordVisible to true.
                activityViewModel.passwordVisible.value = activityViewModel.passwordVisible.value != true
            }
        }
        // isInitialized lives in the view model, which outlives activity recreation, so the intent
        // extra is applied once and a later rotation cannot overwrite autoUpdateEnabled. A missing
        // extra yields false.
        if (viewModel.isInitialized.value != true) {
            intent?.let {
                val isFirmAutoUpdate = it.getBooleanExtra("ChangeEWSPasswordActivity.extra_is_firm_auto_update", false)
                viewModel.autoUpdateEnabled.value = isFirmAutoUpdate
            }
        }
        viewModel.isInitialized.value = true
        viewModel.sendError.observe(this, DeviceLiveDataObserver(this, 1))
        viewModel.isSuccess.observe(this, ActivityLiveDataObserver(this, 0))
        viewModel.passwordError.observe(this, ResultObserver(this, 6))
        // True only for a non-empty password that fails isValidPassword; null or "" gives false,
        // so an empty field shows no error.
        viewModel.newPassword.map { !it.isNullOrEmpty() && !ChangeEWSPasswordViewModel.isValidPassword(it) }.observe(this, Observer(DeviceStateHandler(this, 0)))
        // True when the confirmation is non-empty and differs from newPassword as read at that
        // moment; it is recomputed only when confirmPassword changes, not when newPassword does.
        viewModel.confirmPassword.map { !it.isNullOrEmpty() && it != viewModel.newPassword.value }.observe(this, Observer(DeviceErrorHandler(this, 0)))
        // An enabled callback with an empty body consumes every back press, so back does not close
        // this screen.
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {}
        })
    }


    override fun onPositiveClicked(tag: String?) {
    }

    override fun onNeutralClicked(tag: String?) {
        // Any other tag leaves the activity open, as do the positive and negative buttons, which
        // do nothing.
        if (tag == cancelAction) {
            this@ChangeEWSPasswordActivity.finish()
        }
    }

    override fun onNegativeClicked(tag: String?) {
    }

    override fun onDialogDismissed(tag: String?) {
    }
}
