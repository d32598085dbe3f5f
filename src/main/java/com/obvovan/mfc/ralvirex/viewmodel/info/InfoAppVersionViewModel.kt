package com.obvovan.mfc.ralvirex.viewmodel.info

import androidx.lifecycle.MutableLiveData
import com.obvovan.mfc.ralvirex.model.data.ConfigStore
import com.obvovan.mfc.ralvirex.model.data.VersionInfo
import com.obvovan.mfc.ralvirex.viewmodel.BaseViewModel
import org.koin.core.context.GlobalContext

class InfoAppVersionViewModel : BaseViewModel() {

    /**
     * Resolved from Koin when the object is built, so a VersionInfo definition must already be
     * registered.
     */
    val appInfo: VersionInfo = GlobalContext.get().get()

    val versionText = MutableLiveData(appInfo.version)

    val buildText = MutableLiveData(appInfo.name)

    val versionPrefix = ""

    val copyrightText = ""

    val settings = GlobalContext.get().get<ConfigStore>()

    /**
     * Read once at construction. Nothing here refreshes it later.
     */
    val hasUpdate = MutableLiveData(settings.isReady())

    /** The password last confirmed in the screen's password dialog. */
    val passwordInput = MutableLiveData<String?>()

    /** True while the screen's password dialog is wanted; cleared once a password is confirmed. */
    val passwordRequested = MutableLiveData(false)
}
