/*
 * Inflates the feedback layout, gives it the view model and a FeedbackListAdapter that reports
 * check changes back here, and routes the send button to a DispatchClickListener. Each check
 * change recomputes the view model's ready flag from all options.
 */
package com.obvovan.mfc.ralvirex.view.info

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import androidx.databinding.DataBindingUtil
import app.ralvirex.dispatch.DispatchClickListener
import com.obvovan.mfc.ralvirex.R
import com.obvovan.mfc.ralvirex.databinding.ActivityInfoFeedbackBinding
import com.obvovan.mfc.ralvirex.view.BaseActivity
import com.obvovan.mfc.ralvirex.viewmodel.info.InfoFeedbackViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Feedback screen whose layout binds both the view model and the list adapter of its options; a
 * checked option makes the feedback ready to send.
 */
class InfoFeedbackActivity : BaseActivity(), FeedbackListAdapter.ItemListener {

    /**
     * Bound to the main looper, so anything posted through it runs on the UI thread.
     */
    val handler = Handler(Looper.getMainLooper())

    val viewModel: InfoFeedbackViewModel by viewModel()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = DataBindingUtil.setContentView<ActivityInfoFeedbackBinding>(this, R.layout.activity_info_feedback)
        binding.lifecycleOwner = this
        binding.vm = viewModel
        binding.adapter = FeedbackListAdapter(this, this)

        binding.buttonSend.setOnClickListener(DispatchClickListener(this, 5))
    }

    override fun onCheckedChanged() {
        // True only if some option's selected value is true; a null or empty options list gives
        // false. This uses setValue, so it must run on the main thread.
        viewModel.ready.value = viewModel.options.value?.any { it.selected.value == true } == true
    }

    companion object {
        private const val defaultFlag = 0
    }
}
