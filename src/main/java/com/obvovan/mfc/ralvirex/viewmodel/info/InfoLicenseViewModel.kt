package com.obvovan.mfc.ralvirex.viewmodel.info

import androidx.lifecycle.MutableLiveData
import com.obvovan.mfc.ralvirex.viewmodel.BaseViewModel
import com.obvovan.mfc.ralvirex.model.license.LicenseInfo
import com.obvovan.mfc.ralvirex.model.license.LicenseRepository
import com.obvovan.mfc.ralvirex.model.observable.Observable
import com.obvovan.mfc.ralvirex.model.observable.Observer
import org.koin.core.context.GlobalContext

class InfoLicenseViewModel : BaseViewModel() {

    val licenseRepository = GlobalContext.get().get<LicenseRepository>()

    val licenses = MutableLiveData<List<LicenseInfo>>()

    /**
     * The repository reports through the model.observable Observer, not the base view model's
     * event listener, so its property events come in here.
     */
    private val licenseObserver = object : Observer {
        override fun propertyChanged(sender: Observable, name: String) = onLicenseEvent(name)
    }

    init {
        // Registering before the first read means an update that lands in between still reaches
        // onLicenseEvent.
        licenseRepository.addObserver(licenseObserver)
        licenses.postValue(licenseRepository.licenses)
    }

    fun onLicenseEvent(event: String) {
        when (event) {
            "licenses" -> {
                val list = licenseRepository.licenses
                licenses.postValue(list)
            }
        }
    }

    override fun onCleared() {
        super.onCleared()
        // Removes the observer added in init.
        licenseRepository.removeObserver(licenseObserver)
    }
}
