/*
 * Looks up one device at a given address off the main thread and reports the outcome to observers.
 * startSearch marks the search as running and notifies, then runs find on the IO dispatcher, which
 * writes the device and error fields read through the getters. The result event and the reset of
 * the searching flag are then sent from the main thread, result first, then the flag change.
 */
package com.obvovan.mfc.ralvirex.model.data.device

import com.galbeza.bloomsdk.device.Device
import com.obvovan.mfc.ralvirex.model.error.RalviRexException
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.discovery.DeviceEndpoint
import app.functions.FunctionProvider
import app.functions.P2pDeviceProvider
import com.obvovan.mfc.ralvirex.extension.getPrintFunction
import com.obvovan.mfc.ralvirex.extension.getScanFunction
import com.obvovan.mfc.ralvirex.model.observable.ObservableStore
import org.koin.core.context.GlobalContext

internal class DeviceDetectorImpl : ObservableStore(), DeviceSearcher, CoroutineScope {
    private val scope = MainScope()

    override val coroutineContext: CoroutineContext
        get() = scope.coroutineContext

    val vendorName = "brother"

    val timeoutMillis = 2_000L

    private var searching: Boolean = false
    override fun isSearching() = searching

    private var device: Device? = null
    override fun getDevice() = device

    private var error: DeviceNotFoundException? = null
    override fun getError() = error

    /**
     * Observers get "detecting" twice, once while searching is true and once after it is false,
     * with "detectedDevice" or "error" between them.
     */
    override fun startSearch(address: String, filter: DeviceFilter, count: Int) {
        searching = true
        notifyObservers("detecting")
        launch(Dispatchers.IO) {
            device = filter.find(address, vendorName, timeoutMillis, count)
            error = if (device == null) DeviceNotFoundException() else null
            // The outcome is told on the main thread: observers set LiveData values (setValue).
            withContext(Dispatchers.Main) {
                notifyObservers(if (device != null) "detectedDevice" else "error")
                searching = false
                notifyObservers("detecting")
            }
        }
    }
}

/**
 * The device of [vendor] that answers at [address], tried up to [count] times with [timeoutMillis]
 * between tries; null when none answers or it lacks the function this filter asks for.
 */
private fun DeviceFilter.find(address: String, vendor: String, timeoutMillis: Long, count: Int): Device? {
    val koin = GlobalContext.get()
    for (attempt in 0 until count) {
        // Sleeps only between attempts, so count 3 with 2,000 ms waits at most 4 s plus the update
        // calls; a count of 0 or less returns null at once.
        if (attempt > 0) Thread.sleep(timeoutMillis)
        val device = Device(
            koin.get<FunctionProvider>().create(),
            koin.get<P2pDeviceProvider>().createConnector(DeviceEndpoint(address, address, null, null))
        )
        // A failed update, an invalid device or one from another maker moves on to the next
        // attempt, which uses a freshly built Device.
        if (!device.update() || !device.valid || !device.manufacturer.contains(vendor, ignoreCase = true)) continue
        // Once a device passes the checks the result is final: a device without the online
        // function yields null with no further attempts.
        return when (this) {
            DeviceFilter.ANY -> device
            DeviceFilter.PRINTER -> device.takeIf { it.getPrintFunction().isOnline() }
            DeviceFilter.SCANNER -> device.takeIf { it.getScanFunction().isOnline() }
        }
    }
    return null
}
