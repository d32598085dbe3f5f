/*
 * Shows the release notes as a data-bound page: the layout is inflated, tied to the activity's
 * lifecycle, and given the view model and a list adapter in one step.
 */
package com.obvovan.mfc.ralvirex.view.info

import android.os.Bundle
import androidx.databinding.DataBindingUtil
import com.obvovan.mfc.ralvirex.R
import com.obvovan.mfc.ralvirex.view.BaseActivity
import com.obvovan.mfc.ralvirex.viewmodel.info.InfoReleaseNoteViewModel
import com.obvovan.mfc.ralvirex.databinding.ActivityInfoReleaseNoteBinding
import org.koin.androidx.viewmodel.ext.android.viewModel

// Releases
class InfoReleaseNoteActivity : BaseActivity() {

    private val viewModel by viewModel<InfoReleaseNoteViewModel>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Setting lifecycleOwner lets the binding observe the view model's LiveData and stop
        // updating once the activity is no longer active.
        DataBindingUtil.setContentView<ActivityInfoReleaseNoteBinding>(this, R.layout.activity_info_release_note).apply {
            lifecycleOwner = this@InfoReleaseNoteActivity
            vm = this@InfoReleaseNoteActivity.viewModel
            // The notes come from the view model's list, shown full-page (not in the dialog form).
            adapter = InfoReleaseNoteAdapter(this@InfoReleaseNoteActivity, false)
        }
    }
}
