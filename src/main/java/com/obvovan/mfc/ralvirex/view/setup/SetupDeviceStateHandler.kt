/*
 * Reacts to values pushed to the setup device screen, with kind choosing how the untyped value is
 * read. Kind 0 reads it as a ready flag and advances to the next step in a coroutine. Any other
 * kind reads it as a WiFiSetupState, logs it and refreshes the state UI.
 */
package com.obvovan.mfc.ralvirex.view.setup

import com.obvovan.mfc.ralvirex.model.setup.WiFiSetupState
import kotlinx.coroutines.launch
import logging.Logger
import org.koin.core.context.GlobalContext

class SetupDeviceStateHandler(private val activity: SetupDeviceActivity, private val kind: Int): Function1<Any?, Unit> {
    override fun invoke(v: Any?) {
        when(kind) {
            0 -> {
                v as Boolean
                // A true value that arrives while the screen is not resumed does nothing here.
                if (v && activity.isResumed) {
                    activity.launch {
                        activity.moveToNext()
                    }
                }
            }
            else-> {
                val state = v as WiFiSetupState
                GlobalContext.get().get<Logger>().debug("SetupDeviceActivity::state $state", null)
                activity.updateStateUi()
            }
        }
    }
}
