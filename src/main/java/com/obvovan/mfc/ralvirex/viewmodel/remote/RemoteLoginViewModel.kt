/*
 * Holds five text LiveData fields for a login view and a setup-service logger resolved from the
 * global Koin container; it defines no methods of its own.
 */
package com.obvovan.mfc.ralvirex.viewmodel.remote

import androidx.lifecycle.MutableLiveData
import com.obvovan.mfc.ralvirex.viewmodel.BaseViewModel
import logging.SetupServiceLogger
import org.koin.core.context.GlobalContext

class RemoteLoginViewModel : BaseViewModel() {

    val textLiveData1 = MutableLiveData<String>()
    val textLiveData2 = MutableLiveData<String>()
    val textLiveData3 = MutableLiveData<String>()
    val textLiveData4 = MutableLiveData<String>()
    val textLiveData5 = MutableLiveData<String>()

    val setupService: SetupServiceLogger = GlobalContext.get().get(SetupServiceLogger::class)
}
