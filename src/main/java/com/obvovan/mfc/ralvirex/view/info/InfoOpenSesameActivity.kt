/*
 * Builds a settings screen bound to InfoOpenSesameViewModel: a spinner lists every LogLevel entry,
 * and the status switch and the save button report through a DayCheckChangeListener and an
 * OnClickDispatcher, both built from this activity and the integer 3.
 */
package com.obvovan.mfc.ralvirex.view.info

import android.os.Bundle
import android.widget.ArrayAdapter
import androidx.databinding.DataBindingUtil
import app.databinding.OpenSesameBinding
import app.dialog.DayCheckChangeListener
import app.dialog.OnClickDispatcher
import com.obvovan.mfc.ralvirex.R
import com.obvovan.mfc.ralvirex.view.BaseActivity
import com.obvovan.mfc.ralvirex.viewmodel.info.InfoOpenSesameViewModel
import com.galbeza.bloomsdk.logging.LogLevel
import org.koin.androidx.viewmodel.ext.android.viewModel

class InfoOpenSesameActivity : BaseActivity() {

    val viewModel: InfoOpenSesameViewModel by viewModel()
    lateinit var binding: OpenSesameBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView<OpenSesameBinding>(this, R.layout.activity_info_open_sesame)
        binding.lifecycleOwner = this
        binding.viewModel = viewModel

        // Entries appear in declaration order, each shown by its toString in spinner_item.
        binding.periodSpinner.adapter = ArrayAdapter(this, R.layout.spinner_item, LogLevel.entries)
        // The adapter must be set first so that index 0 exists to preselect.
        binding.periodSpinner.setSelection(0)

        binding.statusSwitch.setOnCheckedChangeListener(DayCheckChangeListener(this, 3))
        binding.saveButton.setOnClickListener(OnClickDispatcher(this, 3))
    }

    companion object {
        private const val defaultFlag = 0
    }
}
