/*
 * Holds the logging opt-in switch and a sending flag for a screen, and writes every change of the
 * switch back to OptInSettings.
 */
package com.obvovan.mfc.ralvirex.viewmodel.info

import androidx.lifecycle.MutableLiveData
import com.obvovan.mfc.ralvirex.util.OptInSettings
import com.obvovan.mfc.ralvirex.viewmodel.BaseViewModel

class InfoAppLogViewModel : BaseViewModel() {

    val loggingEnabled = MutableLiveData(OptInSettings.isEnabled())
    val sending = MutableLiveData(false)

    init {
        loggingEnabled.observeForever { enabled -> OptInSettings.setEnabled(enabled) }
    }
}
