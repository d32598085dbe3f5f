/*
 * Shows the help screen for a device whose setup is not supported, bound to
 * SetupNoSupportHelpViewModel through data binding.
 */
package com.obvovan.mfc.ralvirex.view.setup

import app.databinding.SetupNoSupportHelpBinding
import app.support.AppHelpers
import com.galbeza.bloomsdk.wlansetup.ConnectionSettings
import com.obvovan.mfc.ralvirex.R
import com.obvovan.mfc.ralvirex.extension.getParcelableExtraCompat
import com.obvovan.mfc.ralvirex.view.BaseActivity
import com.obvovan.mfc.ralvirex.viewmodel.setup.SetupNoSupportHelpViewModel

import android.os.Bundle

import androidx.databinding.DataBindingUtil

import org.koin.androidx.viewmodel.ext.android.viewModel

class SetupNoSupportHelpActivity : BaseActivity() {

    private val viewModel by viewModel<SetupNoSupportHelpViewModel>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Setting the lifecycle owner lets LiveData bound in the layout update the views while
        // this activity is active.
        val binding = DataBindingUtil.setContentView<SetupNoSupportHelpBinding>(this, R.layout.activity_setup_no_support_help).also {
            it.lifecycleOwner = this
            it.setViewModel(viewModel)
        }

        // ボタンリスナ割り当て
        binding.secondButton.setOnClickListener(SetupClickListener(this, SetupClickListener.Help))
        // The second button above opens the help page through SetupClickListener.Help, which only
        // works because this is a SetupNoSupportHelpActivity.
        binding.firstButton.setOnClickListener(SetupHelpOptionClickListener(this, 1))

        // The target device's ConnectionSettings is copied into helpContent only when the extra is
        // present; otherwise helpContent keeps its initial value.
        if (intent != null && intent.hasExtra("SetupNoSupportHelpActivity.TargetModel")) {
            AppHelpers.setValueIfChanged(viewModel.helpContent, intent.getParcelableExtraCompat("SetupNoSupportHelpActivity.TargetModel", ConnectionSettings::class.java))
        }
    }
}
