package com.obvovan.mfc.ralvirex.view.info

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import androidx.databinding.DataBindingUtil
import app.databinding.FeedbackBinding
import app.info.FeedbackAction
import app.ralvirex.dispatch.DispatchClickListener
import com.obvovan.mfc.ralvirex.R
import com.obvovan.mfc.ralvirex.view.BaseActivity
import com.obvovan.mfc.ralvirex.viewmodel.info.InfoFeedbackViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Feedback screen whose layout binds both the view model and a FeedbackAction built from this
 * activity.
 */
class InfoFeedbackActivity : BaseActivity() {

    val handler = Handler(Looper.getMainLooper())

    private val viewModel: InfoFeedbackViewModel by viewModel()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = DataBindingUtil.setContentView<FeedbackBinding>(this, R.layout.activity_info_feedback)
        // Needed so LiveData in the layout follows the view model; without it bound values would
        // not refresh.
        binding.lifecycleOwner = this
        binding.viewModel = viewModel
        binding.feedbackAction = FeedbackAction(this, this)

        binding.sendButton.setOnClickListener(DispatchClickListener(this, 5))
    }

    companion object {
        private const val defaultFlag = 0
    }
}
