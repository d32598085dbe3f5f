/*
 * Edits a firmware auto-update setting held in FirmwareAutoUpdateViewModel: a mode chosen by radio
 * buttons, a set of week days and an hour range. The view model's LiveData drives the screen:
 * updateFunction checks a radio button, enabled true shows the result message, and a ready value
 * other than true shows an invalid-input dialog. The day and hour pickers report back through
 * onDaysSelected and onTimeRangeSet, which write straight into the view model, and the update
 * button sends the setting. OK on the success dialog, or a tap outside the content, closes the
 * screen.
 */
package com.obvovan.mfc.ralvirex.view.device

import android.os.Bundle
import androidx.databinding.DataBindingUtil
import com.galbeza.bloomsdk.status.SelfFirmUpdateFunction
import com.obvovan.mfc.ralvirex.R
import com.obvovan.mfc.ralvirex.view.BaseActivity
import com.obvovan.mfc.ralvirex.viewmodel.device.FirmwareAutoUpdateViewModel
import app.databinding.FirmwareAutoUpdateBinding
import app.dialog.MessageDialogFragment
import app.dialog.TimeRangeDialogFragment
import app.dialog.WeekDaySelectDialogFragment
import java.util.Locale
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.util2.CommonUtils

class FirmwareAutoUpdateActivity : BaseActivity(),
    MessageDialogFragment.MessageDialogListener, TimeRangeDialogFragment.OnTimeRangeSetListener,
    WeekDaySelectDialogFragment.OnDaysSelectedListener {

    lateinit var binding: FirmwareAutoUpdateBinding

    val viewModel: FirmwareAutoUpdateViewModel by viewModel()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = DataBindingUtil.setContentView<FirmwareAutoUpdateBinding>(this, R.layout.activity_firmware_auto_update)
        binding.lifecycleOwner = this
        binding.setFirmwareViewModel(viewModel)
        // For Thai, the status text is trimmed and joined to the time text with one space; other
        // languages join the two strings directly.
        binding.statusText.text = run {
            if (Locale.getDefault().language.lowercase(Locale.US) == "th") "${getString(R.string.firmware_auto_update_status).trim()} ${getString(R.string.firmware_auto_update_time)}"
            else "${getString(R.string.firmware_auto_update_status)}${getString(R.string.firmware_auto_update_time)}"
        }

        // The empty listener makes the content clickable, so taps inside it are consumed and never
        // reach rootLayout, whose click finishes the activity.
        binding.contentLayout.setOnClickListener {
        }
        binding.rootLayout.setOnClickListener {
            finish()
        }
        // The week days (title) and the hours (version) open their pickers, which answer through
        // onDaysSelected and onTimeRangeSet.
        binding.titleText.setOnClickListener(DeviceClickListener(this, 6))
        binding.versionText.setOnClickListener(ButtonClickListener(this, 5))
        binding.updateButton.setOnClickListener {
            viewModel.sendFirmAutoUpdateSetting()
        }

        binding.radioGroup.setOnCheckedChangeListener(FirmwareAutoUpdateCheckedListener(this))
        // The field is set before the observers are registered, because they read this.binding.
        this.binding = binding

        // setting Firmware AutoUpdate status Enable or Disable
        viewModel.updateFunction.observe(this) { function ->
            when (function) {
                // Any value other than these three leaves the radio selection as it is.
                SelfFirmUpdateFunction.AUTO_CHECK_AND_UPDATE -> this.binding.radioGroup.check(R.id.radio_auto_check_and_update)
                SelfFirmUpdateFunction.AUTO_CHECK -> this.binding.radioGroup.check(R.id.radio_auto_check)
                SelfFirmUpdateFunction.OFF -> this.binding.radioGroup.check(R.id.radio_off)
                else -> {}
            }
        }
        viewModel.enabled.observe(this) { result ->
            if (result == true) {
                MessageDialogFragment(
                    neutralTitleId = R.string.dialog_ok,
                    messageId = run {
                        // autoUpdateResult must already hold a message id when enabled turns true;
                        // if it is null, an AssertionError is thrown.
                        viewModel.autoUpdateResult.value
                            ?: throw AssertionError("auto setting result is null by setting success")
                    }
                ).show(supportFragmentManager, autoUpdateSuccessTag)
            }
        }

        // setting input true or false
        viewModel.ready.observe(this) { result ->
            if (result != true) {
                // This runs for false and also for null, each time a value is delivered.
                MessageDialogFragment(
                    titleId = R.string.invalid_firmware_auto_update_input_title,
                    messageId = R.string.invalid_firmware_auto_update_input_message,
                    negativeTitleId = R.string.dialog_ok
                ).show(supportFragmentManager, null)
            }
        }
    }

    override fun onPositiveClicked(tag: String?) {
    }

    override fun onNegativeClicked(tag: String?) {
    }

    override fun onNeutralClicked(tag: String?) {
        // Only the success dialog's OK closes the screen.
        if (tag == autoUpdateSuccessTag) {
            finish()
        }
    }

    override fun onDialogDismissed(tag: String?) {
    }

    override fun onTimeRangeSet(timeFrom: Int, timeTo: Int) {
        viewModel.apply {
            val toTime = timeToHour
            val fromTime = timeFromHour
            var errorFlag = false
            // The start hour must be 0..23, the end hour 1..24, and the start must be before the
            // end. Any failing range is ignored silently, leaving the earlier values shown.
            if (timeFrom > 23 || timeFrom < 0) { errorFlag = true }
            if (timeTo > 24 || timeTo < 1) { errorFlag = true }
            if (timeFrom >= timeTo) { errorFlag = true }
            if (errorFlag) return
            fromTime.value = timeFrom
            toTime.value = timeTo
            // Hours are zero-padded and given ":00". For example, 9 and 17 give "09:00~17:00", and
            // an end of 24 gives "24:00".
            timeRange.value = "${fromTime.value?.let { String.format(Locale.US, "%02d", it) + ":00" } ?: "19:00"}" +
                "~" +
                (toTime.value?.let { String.format(Locale.US, "%02d", it) + ":00" } ?: "20:00")
        }
    }

    override fun onDaysSelected(daysSettings: ByteArray) {
        viewModel.apply {
            // The raw day bytes are kept for sending, and settingsHex receives the display text
            // built by CommonUtils.weekdayNames from the same bytes.
            rawSettings.value = daysSettings
            settingsHex.value = CommonUtils.weekdayNames(daysSettings)
        }
    }

    companion object {
        const val REQUEST_CODE_UNUSED = 0
    }

    val autoUpdateSuccessTag = "FirmwareUpdateActivity::firmwareAutoUpdateSettingSuccess"

}
