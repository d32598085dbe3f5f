/*
 * Settings screen for two options, agreement and notification. Each check box change builds a
 * MessageConfig from both boxes and hands it to the view model's controller. Turning either switch
 * off is held back by a warning dialog, and that dialog's positive button performs the change
 * through the view model. refresh runs on every resume, so the screen reloads its state when it
 * comes back to the front.
 */
package com.obvovan.mfc.ralvirex.view.notification

import android.content.Intent
import android.os.Bundle
import androidx.databinding.DataBindingUtil
import app.databinding.MessageConfigBinding
import app.dialog.MessageDialogFragment
import com.obvovan.mfc.ralvirex.R
import com.obvovan.mfc.ralvirex.model.notification.MessageConfig
import com.obvovan.mfc.ralvirex.view.BaseActivity
import com.obvovan.mfc.ralvirex.view.home.MainActivity
import com.obvovan.mfc.ralvirex.viewmodel.notification.MessageConfigViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

class MessageConfigActivity : BaseActivity(), MessageDialogFragment.MessageDialogListener {

    val messageConfigViewModel: MessageConfigViewModel by viewModel()

    lateinit var binding: MessageConfigBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = DataBindingUtil.setContentView<MessageConfigBinding>(this, R.layout.activity_message_config)
        binding.lifecycleOwner = this
        binding.setMessageConfigViewModel(messageConfigViewModel)
        binding.saveButton.setOnClickListener { saveSettings() }
        // Both the change and the click listeners call saveSettings, which reads both boxes each
        // time, so repeated calls write the same config.
        binding.firstCheckBox.setOnCheckedChangeListener { _, _ -> saveSettings() }
        binding.secondCheckBox.setOnCheckedChangeListener { _, _ -> saveSettings() }
        binding.firstCheckBox.setOnClickListener { saveSettings() }
        binding.secondCheckBox.setOnClickListener { saveSettings() }
        // The listener's Boolean decides whether the switch may flip, so returning false leaves it
        // on until the dialog confirms, and switching on always passes.
        binding.secondSwitch.onCheckChangingListener = {
            // Turning the switch off asks for confirmation first
            if (binding.secondSwitch.isChecked) {
                showTurnOffWarningDialog("notification")
                false
            } else {
                true
            }
        }
        // The first switch is handled the same way, with the "agreement" target.
        binding.firstSwitch.onCheckChangingListener = {
            if (binding.firstSwitch.isChecked) {
                showTurnOffWarningDialog("agreement")
                false
            } else {
                true
            }
        }

        this.binding = binding
    }

    override fun onResume() {
        super.onResume()
        messageConfigViewModel.refresh()
    }

    override fun onNegativeClicked(name: String?) {
    }

    override fun onPositiveClicked(name: String?) {
        // Dialog names are the "TurnOffWarningDialog_" or "TurnOnHintDialog_" prefix plus the
        // target passed to the show method.
        when (name) {
            "TurnOnHintDialog_agreement" -> {
                val intent = Intent(this, MainActivity::class.java)
                // CLEAR_TOP with SINGLE_TOP brings an existing MainActivity to the front and
                // finishes the activities above it, this one included.
                intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
                startActivity(intent)
            }
            "TurnOffWarningDialog_notification" -> {
                binding.secondSwitch.isChecked = false
                messageConfigViewModel.setNotificationEnabled(false)
            }
            "TurnOnHintDialog_notification" -> {
                val intent = Intent(this, MainActivity::class.java)
                intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
                startActivity(intent)
            }
            "TurnOffWarningDialog_agreement" -> {
                // Turning agreement off also turns notification off, in both the switches and the
                // view model.
                binding.firstSwitch.isChecked = false
                messageConfigViewModel.setAgreementEnabled(false)
                binding.secondSwitch.isChecked = false
                messageConfigViewModel.setNotificationEnabled(false)
            }
        }

    }

    override fun onNeutralClicked(name: String?) {
    }

    override fun onDialogDismissed(name: String?) {
    }

    fun saveSettings() {
        val viewModel = messageConfigViewModel
        val agreementEnabled = binding.firstCheckBox.isChecked
        val notificationEnabled = binding.secondCheckBox.isChecked
        // The constructor order, agreement first and notification second, follows the first and
        // second check boxes.
        val mc = MessageConfig(agreementEnabled, notificationEnabled)
        viewModel.controller.setConfig(mc)
    }

    /**
     * The target selects the branch in onPositiveClicked (the dialog's OK) that performs the switch-off.
     */
    fun showTurnOffWarningDialog(target: String) {
        MessageDialogFragment(
            2131821507,
            2131821506,
            null,
            null,
            null,
            null,
            2131821277,
            R.string.action_cancel,
            null
        ).show(supportFragmentManager, "TurnOffWarningDialog_" + target)
    }

    /**
     * The name argument is formatted into the message text, and the target routes the positive
     * button to MainActivity.
     */
    fun showTurnOnHintDialog(target: String, name: String) {
        MessageDialogFragment(
            2131821509,
            null,
            null,
            getString(2131821508, name),
            null,
            null,
            2131821277,
            R.string.action_cancel,
            null
        ).show(supportFragmentManager, "TurnOnHintDialog_" + target)
    }
}
