/*
 * Exposes connection-settings help content as LiveData and, on creation, registers itself with the
 * shared LogRecorder as the other setup view models do.
 */
package com.obvovan.mfc.ralvirex.viewmodel.setup

import org.koin.core.context.GlobalContext
import com.galbeza.bloomsdk.wlansetup.ConnectionSettings
import logging.LogRecorder
import androidx.lifecycle.MutableLiveData
import com.obvovan.mfc.ralvirex.model.bflog.logs.setViewModel
import com.obvovan.mfc.ralvirex.viewmodel.BaseViewModel

class SetupNoSupportHelpViewModel : BaseViewModel() {

    val helpContent = MutableLiveData<ConnectionSettings>()

    init {
        GlobalContext.get().get<LogRecorder>().setViewModel(this)
    }
}
