/*
 * Shows the outcome of connecting a device and decides how the screen ends. The view model's
 * canProceed, isRegistered and error LiveData drive it. Registration finishes the screen through
 * SetupStateObserver. An error turns the primary button into a close button that returns
 * RESULT_CANCELED, and confirming the ConfirmDialogFragment returns result code 2. Back presses
 * are intercepted and ask for confirmation only while the setup is neither able to proceed nor
 * registered.
 */
package com.obvovan.mfc.ralvirex.view.setup

import app.databinding.SetupResultBinding
import app.support.AppHelpers
import com.obvovan.mfc.ralvirex.R
import com.obvovan.mfc.ralvirex.model.bflog.logs.ConnectionSetupResultType
import com.obvovan.mfc.ralvirex.view.BaseActivity
import com.obvovan.mfc.ralvirex.viewmodel.setup.SetupResultViewModel
import com.obvovan.mint.ResultIcon

import android.os.Bundle

import androidx.activity.OnBackPressedCallback
import androidx.databinding.DataBindingUtil

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope

import org.koin.androidx.viewmodel.ext.android.viewModel

class SetupResultActivity : BaseActivity(), CoroutineScope by MainScope(), ConfirmDialogFragment.ConfirmDialogListener {

    val viewModel by viewModel<SetupResultViewModel>()
    lateinit var binding: SetupResultBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView<SetupResultBinding>(this, R.layout.activity_setup_result).also {
            it.lifecycleOwner = this
            it.setViewModel(viewModel)
            it.primaryButton.setOnClickListener(SetupClickListener(this, SetupClickListener.Connection))
            it.secondaryButton.setOnClickListener(
                    SetupHelpOptionClickListener(this, 2))
        }
        // Both icons start as SUCCESS before any view-model state arrives.
        binding.resultIcon.resultType = ResultIcon.ResultType.SUCCESS
        binding.errorIcon.resultType = ResultIcon.ResultType.SUCCESS
        // Finishes without calling setResult: only once registered (RESULT_OK is set then). After a
        // failed search the screen stays, showing the error with its close and help buttons.
        viewModel.canProceed.observe(this) { canProceed ->
            if (canProceed && viewModel.isRegistered.value == true) {
                finish()
            }
        }
        // Once registered: the service set-up screen opens and this screen finishes with RESULT_OK.
        viewModel.isRegistered.observe(this, SetupStateObserver(this, 5))
        // Replacing the listener drops the Wi-Fi settings action wired up above, so after an error
        // the primary button only closes the screen.
        viewModel.error.observe(this) {
            // エラー時は、ボタン表示が「閉じる」に変更になる
            binding.primaryButton.text = resources.getString(R.string.connection_result_button_close)
            binding.primaryButton.setOnClickListener {
                // ホーム画面へ戻る(自発遷移)
                viewModel.logSetupResult(ConnectionSetupResultType.EXIT_HOME)
                // The caller receives RESULT_CANCELED for this voluntary exit.
                setResult(RESULT_CANCELED)
                finish()
            }
        }
        intent?.let {
            if (it.hasExtra("SetupResultActivity.TargetModelName")) {
                AppHelpers.setValueIfChanged(viewModel.statusMessage, it.getStringExtra("SetupResultActivity.TargetModelName"))
            }
        }
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                // While canProceed or isRegistered is true, the enabled callback still consumes
                // the press, so back does nothing then.
                if (viewModel.canProceed.value != true && viewModel.isRegistered.value != true) {
                    ConfirmDialogFragment().show(supportFragmentManager, null)
                }
            }
        })
    }

    override fun onResume() {
        super.onResume()
        // Re-applies the close button whenever an error is already present on resume, matching the
        // error observer.
        if (viewModel.error.value != null) {
            binding.primaryButton.text = resources.getString(R.string.connection_result_button_close)
            binding.primaryButton.setOnClickListener {
                // ホーム画面へ戻る(自発遷移)
                viewModel.logSetupResult(ConnectionSetupResultType.EXIT_HOME)
                setResult(RESULT_CANCELED)
                finish()
            }
        }
    }

    override fun onConfirmed() {
        // ホーム画面へ戻る(自発遷移)
        viewModel.logSetupResult(ConnectionSetupResultType.EXIT_HOME)
        // Result code 2 differs from both RESULT_OK (-1) and RESULT_CANCELED (0), so the caller
        // can tell a confirmed exit from the other endings.
        setResult(2)
        finish()
    }
}
