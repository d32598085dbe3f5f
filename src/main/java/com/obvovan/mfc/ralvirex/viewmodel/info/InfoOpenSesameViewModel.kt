/*
 * Exposes the ConfigStore's readiness and its current SessionConfig as live values, each taken
 * once at construction; nothing here updates them later.
 */
package com.obvovan.mfc.ralvirex.viewmodel.info

import androidx.lifecycle.MutableLiveData
import com.obvovan.mfc.ralvirex.model.data.ConfigStore
import com.obvovan.mfc.ralvirex.model.data.SessionConfig
import com.obvovan.mfc.ralvirex.viewmodel.BaseViewModel
import org.koin.core.context.GlobalContext

class InfoOpenSesameViewModel : BaseViewModel() {

    val settings = GlobalContext.get().get<ConfigStore>()

    val sesameEnabled = MutableLiveData(settings.isReady())

    val sesameState = MutableLiveData<SessionConfig>(settings.value)
}
