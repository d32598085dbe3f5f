/*
 * Fetches the shared StatusWatcher from the Koin global context on construction and declares no
 * other members.
 */
package com.obvovan.mfc.ralvirex.viewmodel.device

import org.koin.core.context.GlobalContext
import com.obvovan.mfc.ralvirex.model.status.StatusWatcher
import com.obvovan.mfc.ralvirex.viewmodel.BaseViewModel

class DeviceFirmwareUpdateViewModel : BaseViewModel() {

    private val statusWatcher: StatusWatcher = GlobalContext.get().get()
}
