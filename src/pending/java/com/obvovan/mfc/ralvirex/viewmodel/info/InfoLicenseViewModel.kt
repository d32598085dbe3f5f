package com.obvovan.mfc.ralvirex.viewmodel.info

import androidx.lifecycle.MutableLiveData
import com.obvovan.mfc.ralvirex.viewmodel.BaseViewModel
import license.LicenseEntry
import license.LicenseRepository
import app.ui.observe.DeviceEvent
import org.koin.core.context.GlobalContext

class InfoLicenseViewModel : BaseViewModel() {

    val licenseRepository = GlobalContext.get().get<LicenseRepository>()

    val licenses = MutableLiveData<List<LicenseEntry>>()

    init {
        // Registering before the first read means an update that lands in between still reaches
        // onSenderEvent.
        licenseRepository.addListener(eventListener)
        licenses.postValue(licenseRepository.licenses)
    }

    override fun onSenderEvent(sender: DeviceEvent, event: String) {
        when (event) {
            "licenses" -> {
                val list = licenseRepository.licenses
                licenses.postValue(list)
            }
            else -> super.onSenderEvent(sender, event)
        }
    }

    override fun onCleared() {
        super.onCleared()
        // Removes the listener added in init.
        licenseRepository.removeListener(eventListener)
    }
}
