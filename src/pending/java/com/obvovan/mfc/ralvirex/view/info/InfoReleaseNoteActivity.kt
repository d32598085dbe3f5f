package com.obvovan.mfc.ralvirex.view.info

import android.os.Bundle
import androidx.databinding.DataBindingUtil
import com.obvovan.mfc.ralvirex.R
import com.obvovan.mfc.ralvirex.view.BaseActivity
import com.obvovan.mfc.ralvirex.viewmodel.info.InfoReleaseNoteViewModel
import databinding.ReleaseNoteBinding
import app.info.ReleaseNoteItem
import org.koin.androidx.viewmodel.ext.android.viewModel

// Releases
class InfoReleaseNoteActivity : BaseActivity() {

    private val viewModel by viewModel<InfoReleaseNoteViewModel>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        DataBindingUtil.setContentView<ReleaseNoteBinding>(this, R.layout.info_release_note).apply {
            lifecycleOwner = this@InfoReleaseNoteActivity
            viewModel = this@InfoReleaseNoteActivity.viewModel
            // Always shows this one fixed release-notes layout. A different notes layout must be
            // referenced here to be shown.
            releaseNoteItem = ReleaseNoteItem(R.layout.release_notes_rel_3_9_0)
        }
    }
}
