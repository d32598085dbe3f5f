/*
 * Shows the app log screen: it inflates its data-binding layout, binds InfoAppLogViewModel, and
 * attaches click listeners to four text views, each listener built from this activity and an
 * integer.
 */
package com.obvovan.mfc.ralvirex.view.info

import android.os.Bundle
import androidx.databinding.DataBindingUtil
import app.databinding.InfoAppLogBinding
import app.dialog.OnClickDispatcher
import app.info.InfoClickListener
import app.ralvirex.dispatch.DispatchClickListener
import com.obvovan.mfc.ralvirex.R
import com.obvovan.mfc.ralvirex.view.BaseActivity
import com.obvovan.mfc.ralvirex.viewmodel.info.InfoAppLogViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

class InfoAppLogActivity : BaseActivity() {

    /**
     * Koin resolves this lazily on first access, scoped to the activity so it survives
     * configuration changes.
     */
    private val viewModel: InfoAppLogViewModel by viewModel()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = DataBindingUtil.setContentView<InfoAppLogBinding>(this, R.layout.activity_info_app_log)
        // Without a lifecycle owner, LiveData used in the layout's expressions would not update
        // the views.
        binding.lifecycleOwner = this
        binding.infoAppLogViewModel = viewModel

        binding.titleText.setOnClickListener(InfoClickListener(this, 0))

        binding.timeText.setOnClickListener(DispatchClickListener(this, 3))
        binding.messageText.setOnClickListener(OnClickDispatcher(this, 1))
        binding.levelText.setOnClickListener(InfoClickListener(this, 1))
    }

    companion object {
        const val defaultFlag = 0
    }
}
