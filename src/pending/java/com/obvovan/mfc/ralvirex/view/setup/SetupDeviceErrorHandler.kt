/*
 * Handles values for the setup device screen by kind. Kind 0 closes the screen with result 2 when
 * the flag is true. Other kinds log the nullable error and refresh the state UI.
 */
package com.obvovan.mfc.ralvirex.view.setup

import com.obvovan.mfc.ralvirex.R
import app.errors3.ErrorDialogInfo
import logging.Logger
import org.koin.core.context.GlobalContext

class SetupDeviceErrorHandler(private val activity: SetupDeviceActivity, private val kind: Int): Function1<Any?, Unit> {
    override fun invoke(v: Any?) {
        when (kind) {
            0 -> {
                if (v as Boolean) {
                    activity.setResult(2)
                    activity.finish()
                }
            }
            else -> {
                val error = v as ErrorDialogInfo?
                GlobalContext.get().get<Logger>().debug("SetupDeviceActivity::error $error", null)
                activity.updateStateUi()
                // When the error's minor code is 9, the secondary button becomes a stop button
                // wired to SetupDeviceClickListener index 1. A null error or any missing part
                // leaves the button unchanged.
                if (error?.errorDetail?.errorCode?.minor == 9.toByte()) {
                    activity.binding.secondaryButton.text = activity.resources.getString(R.string.moli_general_stop)
                    activity.binding.secondaryButton.setOnClickListener(
                        SetupDeviceClickListener(activity, 1)
                    )
                }
            }
        }
    }
}
