package com.obvovan.mfc.ralvirex.view.device

import android.content.Intent
import android.os.Bundle
import androidx.activity.result.contract.ActivityResultContracts
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import app.databinding.ConfirmPasswordBinding
import app.di.CallbackDispatcher
import app.dialog.MessageDialogFragment.MessageDialogListener
import com.obvovan.mfc.ralvirex.R
import com.obvovan.mfc.ralvirex.view.BaseActivity
import com.obvovan.mfc.ralvirex.viewmodel.device.ConfirmPasswordViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

class ConfirmPasswordActivity : BaseActivity(), MessageDialogListener {

    companion object {
        const val defaultFlag = 0
    }

    val viewModel by viewModel<ConfirmPasswordViewModel>()

    val initAction = "initPassword"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        DataBindingUtil.setContentView<ConfirmPasswordBinding>(this, R.layout.activity_confirm_password).apply {
            lifecycleOwner = this@ConfirmPasswordActivity
            viewModel = this@ConfirmPasswordActivity.viewModel

            submitButton.setOnClickListener { this@ConfirmPasswordActivity.viewModel.submit() }
            cancelButton.setOnClickListener { finish() }
        }
        setTitle(R.string.ml_t_082)
        if (viewModel.initDone.value != true) {
            intent?.run {
                viewModel.autoUpdateEnabled.value = getBooleanExtra("ConfirmPasswordActivity.extra_is_firm_auto_update", false)
            }
        }
        viewModel.run {
            initDone.value = true
            // A correct password opens the (auto-)update screen; a wrong one shows the notice.
            isPasswordCorrect.observe(this@ConfirmPasswordActivity, Observer(ConfirmPasswordHandler(this@ConfirmPasswordActivity, 0)))
            noticeDialogShown.observe(this@ConfirmPasswordActivity, Observer(ConfirmPasswordHandler(this@ConfirmPasswordActivity, 1)))
            // A password that is still the printer's initial one brings the notice that leads to the change screen.
            initPassword.observe(this@ConfirmPasswordActivity) { CallbackDispatcher(this@ConfirmPasswordActivity, 11)(it) }
        }
    }

    val changePasswordLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { }

    override fun onPositiveClicked(tag: String?) {
        // nop
    }

    override fun onNegativeClicked(tag: String?) {
        // nop
    }

    override fun onNeutralClicked(tag: String?) {
        if (tag == initAction) {
            val intent = Intent(this, ChangeEWSPasswordActivity::class.java)
                    .putExtra(
                            "ChangeEWSPasswordActivity.extra_is_firm_auto_update",
                            viewModel.autoUpdateEnabled.value)
            changePasswordLauncher.launch(intent)
            finish()
        }
    }

    override fun onDialogDismissed(tag: String?) {
        // nop
    }
}
