/*
 * Shows the print settings list, opens a dialog or screen for the tapped setting, and returns the
 * edited settings when the user goes back. The view model is seeded from the intent extras in
 * onCreate. A tap stores the setting in selectedSetting before any dialog opens. Each dialog
 * callback later applies its value to that stored setting through applySetting, so the store must
 * come first. The page range screen is started through pageRangeLauncher, and its result replaces
 * pageIndexes.
 */
package com.obvovan.mfc.ralvirex.view.print

import android.content.Intent
import android.os.Bundle
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.contract.ActivityResultContracts
import androidx.databinding.DataBindingUtil
import com.galbeza.bloomsdk.print.PrintSourceType
import com.galbeza.bloomsdk.print.caps.PrintAvoidCutEdgeOption
import com.galbeza.bloomsdk.print.caps.PrintSettings
import com.obvovan.mfc.ralvirex.R
import com.obvovan.mfc.ralvirex.extension.getParcelableExtraCompat
import com.obvovan.mfc.ralvirex.extension.getSerializableExtraCompat
import com.obvovan.mfc.ralvirex.model.plugin.PluginInfo
import com.obvovan.mfc.ralvirex.view.BaseActivity
import com.obvovan.mfc.ralvirex.viewmodel.print.BooleanPrintSetting
import com.obvovan.mfc.ralvirex.viewmodel.print.PrintJobSettings
import com.obvovan.mfc.ralvirex.viewmodel.print.PrintSettingsEntry
import com.obvovan.mfc.ralvirex.viewmodel.print.PrintSettingsList
import com.obvovan.mfc.ralvirex.viewmodel.print.PrintSettingsTextEntry
import com.obvovan.mfc.ralvirex.viewmodel.print.PrintSettingsViewModel
import app.databinding.PrintSettingsBinding
import app.dialog.MessageListDialogFragment
import app.dialog.NumberDialogFragment
import app.dialog.SelectorDialogFragment
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Activity that lists the print settings. Use [AvoidCutEdgeDialogFragment]
 * to show and apply cut edge options. Use [NumberDialogFragment] to custom
 * values or [SelectorDialogFragment] to select from a list of options.
 */
class PrintSettingsActivity :
    BaseActivity(),
    PrintSettingsAdapter.PrintSettingsCallbacks,
    NumberDialogFragment.NumberInputListener,
    SelectorDialogFragment.SelectorListener,
    AvoidCutEdgeDialogFragment.AvoidCutEdgeListener
{
    private val viewModel by viewModel<PrintSettingsViewModel>()

    // Registered as a field initializer so the launcher exists before the activity starts; a
    // result other than RESULT_OK, or one without the page range extra, leaves pageIndexes
    // unchanged.
    private val pageRangeLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        if (result.resultCode == RESULT_OK) {
            result.data?.getIntArrayExtra("extra.page_range")?.let { range ->
                viewModel.pageIndexes.value = range.asList()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        DataBindingUtil.setContentView<PrintSettingsBinding>(this, R.layout.activity_print_settings).apply {
            lifecycleOwner = this@PrintSettingsActivity
            viewModel = this@PrintSettingsActivity.viewModel
            setPrintPresenter(PrintSettingsAdapter(this@PrintSettingsActivity, this@PrintSettingsActivity))
        }

        // These values are read from the intent on each onCreate; missing string and array extras
        // give null and a missing total page count gives 0.
        viewModel.apply {
            selectedDeviceId.value = intent.getStringExtra("extra.source_activity")

            capabilities.value = intent.getParcelableExtraCompat("extra.print_parameter", PrintSettings::class.java)

            pageIndexes.value = intent.getIntArrayExtra("extra.exclusion")?.asList()

            pageCount.value = intent.getIntExtra("extra.total_page_count", 0)

            pageNames.value = intent.getStringArrayExtra("extra.previews")?.asList()

            sourceType.value = intent.getSerializableExtraCompat("extra.source_type", PrintSourceType::class.java)

            pluginInfo.value = intent.getSerializableExtraCompat("extra.plugin_info", PluginInfo::class.java)
        }

        onBackPressedDispatcher.addCallback(this,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    // The result is always RESULT_OK; the capabilities and exclusion extras are
                    // added only when their values are non-null.
                    val intent = Intent().apply {
                        viewModel.capabilities.value?.let {
                            putExtra("extra.parameter", it)
                        }
                        viewModel.pageIndexes.value?.let {
                            putExtra("extra.exclusion", it.toIntArray())
                        }
                    }
                    setResult(RESULT_OK, intent)
                    finish()
                }
            })
    }

    override fun onItemSelected(setting: PrintSettingsEntry) {
        // The setting's value is used as a string resource for the dialog title, and its name
        // serves as the dispatch key and the fragment tag.
        val resId = setting.value
        val tag = setting.name

        // Stored before any dialog is shown, because onNumberSet, onItemSelected and
        // onOptionSelected read it back to know which setting to change.
        viewModel.selectedSetting.value = setting

        when(setting) {
            is PrintSettingsList -> {
                when(tag) {
                    "avoidcutedge" -> {
                        // The cut edge dialog receives the current option as an int and is only
                        // shown when capabilities are loaded.
                        viewModel.capabilities.value?.let { capabilities ->
                            AvoidCutEdgeDialogFragment().apply {
                                arguments = Bundle().apply {
                                    putInt("AvoidCutEdge", capabilities.avoidCutEdgeOption.value)
                                }
                            }
                        }?.show(supportFragmentManager, tag)
                    }
                    else -> if (setting.selectedIndex != 0) {
                        // A non-zero selectedIndex is used as a string resource for an explanatory
                        // message in this list dialog; with 0 the plain selector below is used
                        // instead.
                        MessageListDialogFragment().apply {
                            val currentValue = setting.state
                            arguments = Bundle().also { bundle ->
                                bundle.putString("title", this@PrintSettingsActivity.getString(resId))
                                bundle.putString("message", this@PrintSettingsActivity.getString(setting.selectedIndex))
                                // indexOf gives -1 when the current state is not among the items.
                                bundle.putInt("selected", setting.items.indexOf(currentValue))
                                bundle.putParcelableArray("items", setting.items.map {
                                    // Items with a non-positive code get an empty title, and a
                                    // non-positive sub code gives no message.
                                    val title = if (it.getCode() > 0) this@PrintSettingsActivity.getString(it.getCode()) else ""
                                    val message = if (it.getSubCode() > 0) it.getSubCode() else null
                                    SelectorDialogFragment.SelectItem(title, message, true)
                                }.toTypedArray())
                            }
                        }.show(supportFragmentManager, tag)
                    } else {
                        val currentValue = setting.state
                        SelectorDialogFragment(setting.items.indexOf(currentValue), getString(resId), ArrayList(setting.items.map {
                            val title = if (it.getCode() > 0) getString(it.getCode()) else ""
                            val message = if (it.getSubCode() > 0) it.getSubCode() else null
                            SelectorDialogFragment.SelectItem(title, message, true)
                        })).show(supportFragmentManager, tag)
                    }
                }
            }
            is BooleanPrintSetting -> {
                // Boolean settings change without a dialog; -1 is passed as the value.
                viewModel.applySetting(setting, -1)
            }
            is PrintJobSettings -> {
                // The number dialog starts at the current copies value and is bounded by startPage
                // and endPage; without a positive resource the title is empty.
                NumberDialogFragment(
                    title = if (resId > 0) getString(resId) else "",
                    current = setting.copies,
                    min = setting.startPage,
                    max = setting.endPage
                ).show(supportFragmentManager, tag)
            }
            is PrintSettingsTextEntry -> {
                when(tag) {
                    "pagerange" -> {
                        // If the page names or exclusion list are missing, the tap does nothing.
                        val pageNames = viewModel.pageNames.value ?: return
                        val pageExcl = viewModel.pageIndexes.value ?: return

                        // The page range screen gets the previews and current exclusion, and
                        // returns an updated exclusion under the page range extra.
                        val intent = Intent(this, PrintPageRangeActivity::class.java).apply {
                            putExtra("extra.previews", pageNames.toTypedArray())
                            putExtra("extra.exclusion", pageExcl.toIntArray())
                        }

                        pageRangeLauncher.launch(intent)
                    }
                }
            }
        }
    }

    // Dialog callbacks do nothing if no setting has been stored.
    override fun onNumberSet(value: Int) {
        viewModel.selectedSetting.value?.let { setting ->
            viewModel.applySetting(setting, value)
        }
    }

    // The selector's position within the items list is applied as the value.
    override fun onItemSelected(name: String?, index: Int, item: SelectorDialogFragment.SelectItem) {
        viewModel.selectedSetting.value?.let { setting ->
            viewModel.applySetting(setting, index)
        }
    }

    // The option's int value is applied, matching the int passed to the dialog.
    override fun onOptionSelected(option: PrintAvoidCutEdgeOption) {
        viewModel.selectedSetting.value?.let { setting ->
            viewModel.applySetting(setting, option.value)
        }
    }

    companion object {
        const val requestCode = 0
    }
}
