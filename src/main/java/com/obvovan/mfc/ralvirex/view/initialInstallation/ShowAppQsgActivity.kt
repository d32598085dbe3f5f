/*
 * Binds ShowAppQsgViewModel to the layout and reacts to its LiveData: qsgUrl loads the guide page
 * into the content view, finished stores completion and moves on, and unfinished and error show a
 * dialog. Each observer acts only while the screen is resumed. Each dialog observer resets its
 * value after showing it, so a value that LiveData delivers again on re-subscription does not open
 * the dialog twice.
 */
package com.obvovan.mfc.ralvirex.view.initialInstallation

import android.content.Intent
import android.os.Bundle
import androidx.databinding.DataBindingUtil
import app.databinding.ShowAppQsgBinding
import app.dialog.MessageDialogFragment
import app.support.resolveService
import com.obvovan.mfc.ralvirex.R
import com.obvovan.mfc.ralvirex.model.bflog.logs.HwSetupResultType
import com.obvovan.mfc.ralvirex.model.data.PreferenceStore
import com.obvovan.mfc.ralvirex.view.BaseActivity
import com.obvovan.mfc.ralvirex.view.remote.ServicePrepareActivity
import com.obvovan.mfc.ralvirex.viewmodel.initialInstallation.ShowAppQsgViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.context.GlobalContext

/**
 * Initial installation step that shows the quick-start-guide app page. The button checks with the
 * printer whether the guide is done; once it is, service preparation opens again.
 */
class ShowAppQsgActivity : BaseActivity() {

    val viewModel by viewModel<ShowAppQsgViewModel>()

    val errorDialogTag = "ShowAppQsgActivity.error"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = DataBindingUtil.setContentView<ShowAppQsgBinding>(this, R.layout.activity_show_app_qsg)
        binding.lifecycleOwner = this
        binding.setShowAppQsgViewModel(viewModel)
        // The button only asks the view model; the outcome comes back through finished, unfinished
        // or error below.
        binding.actionButton.setOnClickListener { viewModel.checkFinish() }

        viewModel.qsgUrl.observe(this) { if (!it.isNullOrEmpty()) binding.contentView.loadUrl(it) }
        viewModel.finished.observe(this) {
            if (it && isResumed) {
                // The completion flag is stored per device, with a key that ends in the serial
                // number.
                GlobalContext.get().get<PreferenceStore>().putBoolean("info.applog.initial_installation.finished" + viewModel.device?.serialNumber, true)
                startActivity(Intent(this, ServicePrepareActivity::class.java))
                // RESULT_OK is set before finish, so the screen that started this one receives it.
                setResult(RESULT_OK)
                viewModel.logResult(HwSetupResultType.PASS)
                finish()
            }
        }
        viewModel.unfinished.observe(this) {
            if (it && isResumed) {
                MessageDialogFragment(messageId = R.string.qsg_not_finished, positiveTitleId = R.string.common_ok)
                    .show(supportFragmentManager, null)
                // Reset to false so the same notice is not shown again when the observer is
                // attached again, for example after rotation.
                viewModel.unfinished.value = false
            }
        }
        viewModel.error.observe(this) { exception ->
            if (exception != null && isResumed) {
                val info = exception.resolveService()
                MessageDialogFragment(title = info.title, message = info.message, positiveTitleId = R.string.common_ok)
                    .show(supportFragmentManager, errorDialogTag)
                viewModel.error.value = null
            }
        }
    }
}
