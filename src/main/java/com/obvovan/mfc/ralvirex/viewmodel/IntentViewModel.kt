/*
 * IntentViewModel adds a Koin-resolved device registry and a mutable intent action string,
 * initially empty.
 */
package com.obvovan.mfc.ralvirex.viewmodel

import com.obvovan.mfc.ralvirex.model.data.device.DeviceRegistry
import org.koin.core.context.GlobalContext

class IntentViewModel : BaseViewModel() {
    val device: DeviceRegistry = GlobalContext.get().get()

    var intentAction: String = ""
}
