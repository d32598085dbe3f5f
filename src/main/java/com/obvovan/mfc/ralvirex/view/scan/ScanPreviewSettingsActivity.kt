/*
 * Lets the user edit scan preview parameters such as file size ratio, file format and file name,
 * and hands the edited parameter back to the caller. The parameter arrives as an intent extra and
 * is held in the view model. Tapping a row in the adapter stores it as selectedSetting and opens
 * either a selector dialog or a text input dialog. The dialog callbacks read selectedSetting back
 * to learn which field to change. A back press finishes with RESULT_OK and the current parameter
 * under the same extra key.
 */
package com.obvovan.mfc.ralvirex.view.scan

import android.content.Intent
import android.os.Bundle
import androidx.activity.OnBackPressedCallback
import androidx.databinding.DataBindingUtil
import com.obvovan.mfc.ralvirex.R
import com.obvovan.mfc.ralvirex.extension.getParcelableExtraCompat
import com.obvovan.mfc.ralvirex.model.scan.ScanPreviewParameter
import com.obvovan.mfc.ralvirex.view.BaseActivity
import com.obvovan.mfc.ralvirex.viewmodel.scan.FileFormatSetting
import com.obvovan.mfc.ralvirex.viewmodel.scan.FileNameSetting
import com.obvovan.mfc.ralvirex.viewmodel.scan.FileSizeSetting
import com.obvovan.mfc.ralvirex.viewmodel.scan.ScanPreviewSettings
import com.obvovan.mfc.ralvirex.viewmodel.scan.ScanPreviewSettingsListItem
import com.obvovan.mfc.ralvirex.viewmodel.scan.ScanPreviewSettingsSimpleItem
import com.obvovan.mfc.ralvirex.viewmodel.scan.ScanPreviewSettingsViewModel
import app.databinding.ScanPreviewSettingsBindingBase
import app.dialog.SelectorDialogFragment
import app.dialog.TextInputDialogFragment
import org.koin.androidx.viewmodel.ext.android.viewModel

class ScanPreviewSettingsActivity : BaseActivity(),
    ScanPreviewSettingsAdapter.ScanPreviewSettingsListener,
    SelectorDialogFragment.SelectorListener,
    TextInputDialogFragment.TextInputListener {

    val viewModel: ScanPreviewSettingsViewModel by viewModel()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val binding: ScanPreviewSettingsBindingBase = DataBindingUtil.setContentView(this, R.layout.activity_scan_preview_settings)
        binding.setLifecycleOwner(this)

        binding.setViewModel(viewModel)
        binding.setScanAdapter(ScanPreviewSettingsAdapter(this, this))

        // The same extra key is used for the input and for the result, so the caller reads the
        // edited parameter back under the key it sent.
        viewModel.parameter.value = intent.getParcelableExtraCompat(
            "ScanPreviewSettingsActivity::extra.parameter",
            ScanPreviewParameter::class.java
        )

        // Back is intercepted so that the result is set before finishing; if the parameter is
        // null, the result carries an empty intent.
        onBackPressedDispatcher.addCallback(
            this,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    val data = Intent()
                    viewModel.parameter.value?.let {
                        data.putExtra("ScanPreviewSettingsActivity::extra.parameter", it)
                    }
                    setResult(RESULT_OK, data)
                    finish()
                }
            }
        )
    }

    override fun onSettingSelected(settings: ScanPreviewSettings) {
        val tag = settings.key
        val setting = settings.item
        val title = settings.value

        // Stored before any dialog opens, because the dialog callbacks have no other way to learn
        // which setting they belong to.
        viewModel.selectedSetting.value = settings

        if (settings is ScanPreviewSettingsListItem) {
            // A resource id of 0 or below produces an empty label instead of a call to getString.
            val items = settings.items.map {
                SelectorDialogFragment.SelectItem(if (it.value > 0) { getString(it.value) } else { "" }, null, true)
            } as ArrayList

            // indexOf gives the preselected row, or -1 when the current setting is not among the
            // choices.
            val position = settings.items.indexOf(setting)

            val dialog = SelectorDialogFragment(
                position,
                if (title > 0) { getString(title) } else { "" },
                items
            )

            // The setting key becomes the fragment tag of the dialog.
            dialog.show(supportFragmentManager, tag)
        } else if (settings is ScanPreviewSettingsSimpleItem) {
            // Only a FileNameSetting supplies initial text; other simple items open with an empty
            // field.
            val value = if (setting is FileNameSetting) {
                setting.current
            } else {
                ""
            }

            val dialog = TextInputDialogFragment()
            val args = Bundle()
            args.putString("title", getString(title))
            args.putString("current", value)
            args.putInt("maxLength", 50)

            dialog.arguments = args

            dialog.show(supportFragmentManager, tag)
        }
    }

    override fun onItemSelected(
        tag: String?,
        position: Int,
        item: SelectorDialogFragment.SelectItem
    ) {
        val settings = viewModel.selectedSetting.value

        settings?.let {
            val parameter = viewModel.parameter.value
            if (parameter != null) {
                if (settings is ScanPreviewSettingsListItem) {
                    // The position indexes into the same items list the selector was built from,
                    // so position 2 picks the third choice; only size and format settings change
                    // the parameter.
                    when (val setting = settings.items[position]) {
                        is FileSizeSetting -> {
                            parameter.fileSizeRatio = setting.current
                        }
                        is FileFormatSetting -> {
                            parameter.fileFormat = setting.current
                        }
                    }
                    // The parameter is changed in place, so assigning it back is what makes
                    // LiveData notify its observers.
                    viewModel.parameter.value = parameter
                }
                viewModel.parameter.value = parameter
            }
        }
    }

    override fun onTextEntered(tet: String) {
        val item = viewModel.selectedSetting.value
        item?.let {
            val parameter = viewModel.parameter.value
            if (parameter != null && item is ScanPreviewSettingsSimpleItem) {
                // Only the "filename" key updates the parameter; the value is still reassigned so
                // that observers are notified.
                if (item.key == "filename") {
                    parameter.fileName = tet
                }
                viewModel.parameter.value = parameter
            }
        }
    }
}
