package com.obvovan.mfc.ralvirex.view.info

import android.os.Bundle
import androidx.databinding.DataBindingUtil
import app.databinding.InfoAppVersionBinding
import app.dialog.OnClickDispatcher
import app.dialog.PasswordDialogFragment
import app.ralvirex.dispatch.DispatchClickListener
import app.work.ResultRouter
import com.obvovan.mfc.ralvirex.R
import com.obvovan.mfc.ralvirex.view.BaseActivity
import com.obvovan.mfc.ralvirex.viewmodel.info.InfoAppVersionViewModel
import intent.IntentContract
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import org.koin.androidx.viewmodel.ext.android.viewModel

class InfoAppVersionActivity : BaseActivity(),
        PasswordDialogFragment.PasswordInputListener,
        CoroutineScope by MainScope() {

    val viewModel: InfoAppVersionViewModel by viewModel()
    private lateinit var binding: InfoAppVersionBinding

    /**
     * registerForActivityResult must run before the activity is started, so it is called during
     * construction, with ResultRouter as the result callback.
     */
    init {
        registerForActivityResult(IntentContract(), ResultRouter(this, 2))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_info_app_version)
        binding.lifecycleOwner = this
        binding.viewModel = viewModel

        binding.copyrightText.setOnClickListener(DispatchClickListener(this, 4))
        binding.updateBadge.setOnClickListener(OnClickDispatcher(this, 2))
    }

    override fun onPasswordChanged(tag: String?) {

    }

    /**
     * Null or other tags are ignored. postValue delivers on the main thread later, so both updates
     * land after this call returns.
     */
    override fun onCredentialsConfirmed(password: String?, tag: String?) {
        if(tag == "InfoAppVersionActivity.tag.gomagoma") {
            viewModel.passwordInput.postValue(password)
            viewModel.passwordRequested.postValue(false)
        }
    }

    companion object {
        const val defaultFlag = 0
    }
}
