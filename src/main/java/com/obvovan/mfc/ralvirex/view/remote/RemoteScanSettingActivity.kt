package com.obvovan.mfc.ralvirex.view.remote

import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.widget.RadioButton
import android.widget.RadioGroup
import androidx.databinding.DataBindingUtil
import app.dialog.MessageDialogFragment
import app.errors3.ErrorDetail
import app.errors3.ErrorDialogInfo
import app.util2.CommonUtils
import com.obvovan.mfc.ralvirex.R
import com.obvovan.mfc.ralvirex.databinding.ActivityRemoteScanSettingBinding
import com.obvovan.mfc.ralvirex.view.BaseActivity
import com.obvovan.mfc.ralvirex.viewmodel.remote.RemoteScanSettingViewModel
import com.obvovan.mfc.ralvirex.viewmodel.scan.ScanOptionLabels
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * The printer's "scan to mobile" setting (push scan): its name, colour, paper size (or automatic
 * size), two-sided mode and resolution. "Done" writes it to the printer, the menu deletes it; either
 * way the screen closes with RESULT_OK once the printer has taken it (ServiceSetupObserver).
 */
class RemoteScanSettingActivity : BaseActivity(), MessageDialogFragment.MessageDialogListener {

    val viewModel: RemoteScanSettingViewModel by viewModel()

    lateinit var binding: ActivityRemoteScanSettingBinding

    val errorTag = "RemoteScanSettingActivity.error"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView<ActivityRemoteScanSettingBinding>(this, R.layout.activity_remote_scan_setting).apply {
            lifecycleOwner = this@RemoteScanSettingActivity
            vm = this@RemoteScanSettingActivity.viewModel
        }
        binding.selectionColor.setOnCheckedChangeListener(ScanColorListener(this))
        binding.selectionSize.setOnCheckedChangeListener(MediaSizeCheckedListener(this))
        binding.selectionDuplex.setOnCheckedChangeListener(RadioCheckedListener(this, RadioCheckedListener.Kind.DUPLEX.ordinal))
        binding.selectionResolution.setOnCheckedChangeListener(RadioCheckedListener(this, RadioCheckedListener.Kind.SOURCE.ordinal))
        binding.buttonDone.setOnClickListener { viewModel.applySetting().invokeOnCompletion(ServiceSetupObserver(this, 5)) }

        viewModel.duplexEnabled.observe(this, RemoteScanSettingObserver(this, RemoteScanSettingObserver.Kind.CHECK_CUSTOM.ordinal))
        viewModel.duplexModes.observe(this, RemoteScanSettingObserver(this, RemoteScanSettingObserver.Kind.SET_SCAN_DUPLEX.ordinal))
        viewModel.fileTypes.observe(this, RemoteScanSettingObserver(this, RemoteScanSettingObserver.Kind.SET_SCAN_RESOLUTIONS.ordinal))
        viewModel.isApplying.observe(this, RemoteScanSettingObserver(this, RemoteScanSettingObserver.Kind.OTHER.ordinal))
        viewModel.duplexSupported.observe(this, RemoteScanSelectionObserver(this, RemoteScanSelectionObserver.Kind.UPDATE_SCAN_OPTIONS.ordinal))
        viewModel.duplexMode.observe(this, RemoteScanSelectionObserver(this, RemoteScanSelectionObserver.Kind.SELECT_SCAN_DUPLEX.ordinal))
        viewModel.fileType.observe(this, RemoteScanSelectionObserver(this, RemoteScanSelectionObserver.Kind.SELECT_SCAN_SOURCE.ordinal))
        viewModel.colorModes.observe(this, RemoteScanSelectionObserver(this, RemoteScanSelectionObserver.Kind.SELECT_COLOR_OPTIONS.ordinal))
        viewModel.mediaSizes.observe(this, ScanSettingObserver(this, 0))
        viewModel.mediaSize.observe(this, ScanSettingObserver(this, 1))
        viewModel.colorMode.observe(this, ScanSettingObserver(this, 2))
        viewModel.errorState.observe(this) { info -> if (info != null) showErrorDialog(info) }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_remote_scan_setting, menu)
        menu.findItem(R.id.action_delete_scan_setting)?.isEnabled = viewModel.isApplying.value == false
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.action_delete_scan_setting) {
            RemoteButtonClickListener(this, 4).onClick(null)
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Fills [group] with one button for each of [values] that has a label: the label's resource
     * id is the button's id and text, the value its tag, and the flag whether it may be chosen.
     * [saved] is checked again when it is among them.
     */
    fun <T> populateRadioGroup(saved: T?, values: Array<Pair<T, Boolean>>, labels: Map<T, Int>, group: RadioGroup) {
        group.removeAllViews()
        for ((value, enabled) in values) {
            val label = labels[value] ?: continue
            group.addView(RadioButton(this).apply {
                id = label
                text = getString(label)
                tag = value
                isEnabled = enabled
            })
        }
        saved?.let { labels[it] }?.takeIf { group.findViewById<RadioButton>(it) != null }?.let { group.check(it) }
    }

    /**
     * Rebuilds the paper sizes for the current two-sided mode; a printer that can find the size
     * itself also gets the automatic size (the resource id 2131820814).
     */
    fun updateScanOptions() {
        populateRadioGroup(viewModel.mediaSize.value, viewModel.mediaSizes.value ?: emptyArray(), ScanOptionLabels.mediaSizeLabels, binding.selectionSize)
        if (viewModel.duplexSupported.value == true) {
            binding.selectionSize.addView(RadioButton(this).apply {
                id = 2131820814
                text = getString(2131820814)
            })
            if (viewModel.duplexEnabled.value == true) binding.selectionSize.check(2131820814)
        }
    }

    /** A failure the view model has not reported itself is shown here; the screen stays open. */
    fun showError(error: Throwable) {
        if (viewModel.errorState.value != null) return
        val detail = (error.cause ?: error) as? ErrorDetail ?: return
        showErrorDialog(CommonUtils.resolveService(detail))
    }

    private fun showErrorDialog(info: ErrorDialogInfo) {
        if (supportFragmentManager.findFragmentByTag(errorTag) != null) return
        MessageDialogFragment(
            title = info.title, message = info.message,
            positiveTitle = info.positiveButton ?: getString(R.string.general_button_ok), negativeTitle = info.negativeButton
        ).show(supportFragmentManager, errorTag)
    }

    override fun onPositiveClicked(tag: String?) {
        // Once read, the error is cleared so that the next one is shown.
        if (tag == errorTag) viewModel.errorState.value = null
    }

    override fun onNegativeClicked(tag: String?) {
        if (tag == errorTag) viewModel.errorState.value = null
    }

    override fun onNeutralClicked(tag: String?) {
    }

    override fun onDialogDismissed(tag: String?) {
    }
}
