/*
 * Handles a click on the device search screen according to the mode fixed at construction. Only
 * mode 0 has an action, so a listener built with any other mode ignores clicks.
 */
package com.obvovan.mfc.ralvirex.view.device

import android.view.View
import app.dialog.MessageDialogFragment
import com.obvovan.mfc.ralvirex.R
import com.obvovan.mfc.ralvirex.model.bflog.logs.HwSetupResultType
import com.obvovan.mfc.ralvirex.model.bflog.logs.WiFiSetupErrorType
import com.obvovan.mfc.ralvirex.model.bflog.logs.clearSetupData
import com.obvovan.mfc.ralvirex.model.bflog.logs.setLastError
import com.obvovan.mfc.ralvirex.model.data.PreferenceStore
import com.obvovan.mfc.ralvirex.model.setup.WiFiSetupNoWiFiException
import com.obvovan.mfc.ralvirex.util.WiFiInterface
import com.obvovan.mfc.ralvirex.viewmodel.device.DeviceSearchViewModel
import org.koin.core.context.GlobalContext

class DeviceSearchClickListener(val activity: DeviceSearchActivity, val mode: Int) : View.OnClickListener {

    override fun onClick(view: View) {
        when (mode) {
            0 -> {
                // Until the activity reports that its interval has elapsed, the click is dropped
                // with no report and no dialog.
                if (activity.isIntervalElapsed()) {
                    // The exit result is reported before the dialog opens, so it is sent whichever
                    // button is later pressed.
                    activity.viewModel.reportSetupResult(HwSetupResultType.EXIT_WIFI_DIRECT)
                    MessageDialogFragment(
                        messageId = R.string.dialog_message_limitation_pairing_mode,
                        positiveTitleId = 2131821270,
                        negativeTitleId = 2131821276
                    ).show(activity.supportFragmentManager, activity.wifiDirectLimitationKey)
                }
            }
        }
    }
}
