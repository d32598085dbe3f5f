package com.obvovan.mfc.ralvirex.model.data.device

import com.galbeza.bloomsdk.device.Device
import com.obvovan.mfc.ralvirex.model.error.RalviRexException
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import app.ui.observe.Observable

internal class DeviceDetectorImpl : Observable(2), DeviceSearcher, CoroutineScope {
    private val scope = MainScope()

    override val coroutineContext: CoroutineContext
        get() = scope.coroutineContext

    val vendorName = "brother"

    val timeoutMillis = 2_000L

    override var isSearching: Boolean = false
        private set

    override var device: Device? = null
        private set

    override var error: DeviceNotFoundException? = null
        private set

    /**
     * Returns at once and searches on the IO dispatcher. device and error are only valid once
     * isSearching turns false again.
     */
    override fun detectAsync(address: String, filter: DeviceFilter, count: Int) {
        isSearching = true
        notifyObservers("detecting")
        launch(Dispatchers.IO) {
            device = filter.find(address, vendorName, timeoutMillis, count)
            // A success clears error, so an earlier failure does not remain after a later search
            // finds a device.
            error = if (device == null) DeviceNotFoundException() else null
            isSearching = false
        }
    }
}
