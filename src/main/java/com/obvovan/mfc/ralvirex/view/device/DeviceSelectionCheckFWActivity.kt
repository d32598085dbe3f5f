/*
 * Firmware check screen of device selection. It binds its layout to a Koin view model, wires the
 * complete button to ConfirmClickListener, and reads a skip-notification flag from the launching
 * intent. When a child activity started through resultLauncher returns, the screen reports a
 * selected, model-changed result and closes. The companion turns a nullable update status into the
 * message shown to the user.
 */
package com.obvovan.mfc.ralvirex.view.device

import android.content.Context
import android.content.Intent
import android.os.Bundle

import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.widget.AppCompatButton
import androidx.databinding.DataBindingUtil

import com.obvovan.mfc.ralvirex.R
import com.obvovan.mfc.ralvirex.databinding.ActivityDeviceSelectionCheckFwBinding
import com.obvovan.mfc.ralvirex.view.BaseActivity
import com.obvovan.mfc.ralvirex.viewmodel.device.DeviceSelectionCheckFWViewModel

import org.koin.androidx.viewmodel.ext.android.viewModel

class DeviceSelectionCheckFWActivity : BaseActivity() {

    val viewModel: DeviceSelectionCheckFWViewModel by viewModel()

    companion object {

        const val DEFAULT_VALUE = 0

        // Checks the cases in order: null gives the error text, true the no-update text, and false
        // the has-update text, using the second variant when isIgnored. Java and binding callers
        // see it as getAvailableUpdateMessage.
        @JvmStatic
        @JvmName("getAvailableUpdateMessage")
        fun getStatusMessage(
            context: Context,
            updateStatus: Boolean?,
            isIgnored: Boolean
        ): String {
            return when {
                updateStatus == null -> context.getString(R.string.error_as0704_00000000_message)
                updateStatus -> context.getString(R.string.device_register_no_update_message)
                !updateStatus && isIgnored -> context.getString(R.string.device_register_has_update_message2)
                else -> context.getString(R.string.device_register_has_update_message)
            }
        }
    }

    /**
     * The returned result is ignored, so even a cancelled child activity makes this screen finish
     * with RESULT_OK and both flags true.
     */
    val resultLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) {
        val intent = Intent()
        intent.putExtra(
            DeviceSelectionActivity.EXTRA_BOOL_DEVICE_SELECTED,
            true
        )
        intent.putExtra(
            DeviceSelectionActivity.EXTRA_BOOL_DEVICE_MODEL_CHANGED,
            true
        )
        setResult(RESULT_OK, intent)
        finish()
    }

    @Suppress("RedundantSamConstructor")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val binding =
            DataBindingUtil.setContentView<ActivityDeviceSelectionCheckFwBinding>(
                this,
                R.layout.activity_device_selection_check_fw
            ).apply {
                // Without a lifecycle owner, LiveData bound in the layout would not refresh the
                // views.
                lifecycleOwner = this@DeviceSelectionCheckFWActivity
                vm = this@DeviceSelectionCheckFWActivity.viewModel
            }

        val buttonComplete =
            findViewById<AppCompatButton>(R.id.buttonComplete)
        buttonComplete.setOnClickListener(
            ConfirmClickListener(
                this
            )
        )

        // Two observers stood here: viewModel.checkResult with CopyStateObserver(this) and
        // viewModel.firmwareState with FirmwareStateObserver(this). Neither the members nor a
        // firmware-check observer exist in this tree (CopyStateObserver is the copy screen's).

        //Retrieve the suppression display information
        if (savedInstanceState == null) {
            // This is read only on first creation, so a recreated activity keeps the value already
            // in the view model. A missing extra gives false.
            viewModel.skipNotification = intent.extras?.getBoolean(
                "DeviceSelectionCheckFWActivity.extra.skip.notification"
            ) ?: false
        }
    }

    // Back navigation is disabled on this screen.
    override fun onBackPressed() {

    }
}
