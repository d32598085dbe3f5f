package com.obvovan.mfc.ralvirex.viewmodel.device

import com.obvovan.mfc.ralvirex.model.status.StatusWatcher
import com.obvovan.mfc.ralvirex.viewmodel.BaseViewModel
import org.koin.core.component.get

class DeviceFirmwareUpdateViewModel : BaseViewModel() {

    /**
     * Resolved from Koin when the view model is constructed.
     */
    private val statusWatcher: StatusWatcher = get()
}
