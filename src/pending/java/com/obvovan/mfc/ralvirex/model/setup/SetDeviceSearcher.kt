/*
 * Searches for a device whose MAC address equals the one given at construction, and reports the
 * first match to a weakly held listener. The search layer calls onDeviceFound with each endpoint.
 * Each new IPv4 endpoint is probed in its own coroutine: a Device is built, bound to a resolved
 * network and updated, then its MAC is queried through matchMac. The read/write lock guards the
 * searching flag, which stop and onSearchError clear so that later probes give up. The found and
 * timedOut flags are shared with awaitTimeout, so a match and a timeout each hold back the other's
 * report.
 */
package com.obvovan.mfc.ralvirex.model.setup

import android.os.Build
import com.galbeza.bloomsdk.capability.BytesResult
import com.galbeza.bloomsdk.capability.ErrorResult
import com.galbeza.bloomsdk.device.Device
import com.galbeza.bloomsdk.search.DeviceSearcherError
import com.obvovan.mfc.ralvirex.model.data.device.DeviceNoNetworkException
import com.obvovan.mfc.ralvirex.model.data.device.DeviceP2PPermissionException
import com.obvovan.mfc.ralvirex.model.data.device.DeviceP2PServiceException
import com.obvovan.mfc.ralvirex.model.observable.BaseObservable
import com.google.android.gms.internal.measurement.m4_2
import com.google.android.gms.internal.measurement.t0_2
import i4.DeviceConverter
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.l0_2
import kotlinx.coroutines.launch
import o4.DeviceNetworkResolver
import org.koin.core.context.GlobalContext
import w3.DeviceEndpoint
import w3.DeviceSearchCallback
import w3.DeviceSearchHandle
import java.lang.ref.WeakReference
import java.util.Locale
import java.util.concurrent.locks.ReentrantLock
import java.util.concurrent.locks.ReentrantReadWriteLock
import kotlin.concurrent.read
import kotlin.concurrent.withLock
import kotlin.concurrent.write
import kotlin.coroutines.CoroutineContext

internal class SetDeviceSearcher(
    private val macAddress: String
) : BaseObservable(),
    DeviceSearchCallback,
    CoroutineScope {

    /**
     * Resolved from the global Koin context at construction, so Koin must already be started.
     */
    private val converter: DeviceConverter = GlobalContext.get().get()

    private val rwLock = ReentrantReadWriteLock()
    /**
     * Serialises device creation and update, so only one endpoint is probed at a time.
     */
    private val deviceLock = ReentrantLock()

    private var searching = true
    private var searchHandle: DeviceSearchHandle? = null
    /**
     * IPs already handled; a repeated endpoint is ignored.
     */
    private val seenEndpoints = ArrayList<String>()

    internal var listener: WeakReference<SearchListener>? = null

    internal var found = false
    internal var timedOut = false

    override val coroutineContext: CoroutineContext
        get() = m4_2.i() + l0_2.a

    override fun onDeviceFound(endpoint: DeviceEndpoint) {
        // An endpoint with a null ipAddress passes this check but then fails the IPv4 test below.
        if (endpoint.ipAddress in seenEndpoints || timedOut) return
        endpoint.ipAddress?.let { ip ->
            seenEndpoints.add(ip)
        }
        // only IPv4 addresses are probed
        val ipValid = endpoint.ipAddress?.let { ip ->
            ip.replace(",", ".").matches(
                Regex("^((0?0?[0-9]|0?[0-9][0-9]|1[0-9][0-9]|2[0-4][0-9]|25[0-5])\\.){3}(0?0?[0-9]|0?[0-9][0-9]|1[0-9][0-9]|2[0-4][0-9]|25[0-5])$")
            )
        } ?: false
        if (!ipValid) return
        launch(l0_2.b) {
            // Checked both before and after the slow probe because stop or a search error may
            // happen in between.
            rwLock.read {
                if (!searching) return@launch
            }
            val device = deviceLock.withLock {
                val device = Device(arrayOf(), converter.convert(endpoint))
                val network = GlobalContext.get().get<DeviceNetworkResolver>().resolveNetwork(device)
                device.capability.bindNetwork(network)
                device.update()
                // Devices that are not available after update are dropped without a MAC query.
                if (!device.isAvailable) return@launch
                device
            }
            rwLock.read {
                if (!searching) return@launch
            }
            val ma = matchMac(device, macAddress)
            if (ma) {
                if (timedOut) return@launch
                found = true
                // Stopping before notifying makes any other running probe give up at its searching
                // check.
                stop()
                listener?.get()?.onDeviceMatched(device)
            }
        }
    }

    override fun onSearchError(error: DeviceSearcherError) {
        rwLock.write {
            // Any error ends the search, so probes still in flight will not report a match.
            searching = false
            when (error) {
                DeviceSearcherError.NO_NETWORK ->
                    DeviceNoNetworkException()
                DeviceSearcherError.INVALID_PERMISSION -> {
                    // Permission level is picked by SDK: 33 and above gives 3, 31 to 32 gives 1,
                    // older gives 0.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
                        DeviceP2PPermissionException(3)
                    else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S)
                        DeviceP2PPermissionException(1)
                    else
                        DeviceP2PPermissionException(0)
                }
                DeviceSearcherError.INVALID_SERVICE ->
                    DeviceP2PServiceException()
                else -> Unit
            }
        }
    }

    fun stop() {
        rwLock.write {
            searching = false
            searchHandle?.stop()
            // Clearing the handle makes a second stop call do nothing beyond resetting the flag.
            searchHandle = null
        }
    }

    // reads the device's MAC address and compares it with the expected one
    private suspend fun matchMac(device: Device, ma: String): Boolean {
        var matched = false
        device.capability.query(arrayOf("1.3.6.1.4.1.2435.2.4.4.1240.5.2.1.1.5.3"), null) { capability ->
            when (capability) {
                is BytesResult -> {
                    val it = capability.value
                    // Only a 6-byte value can match; its string form from t0_2.y is lowercased, so
                    // ma must be lowercase to be equal.
                    matched = it.size == 6 && t0_2.y(it)
                        .lowercase(Locale.ROOT) == ma
                    return@query
                }
                else -> Unit
            }
            // An error result leaves the match false.
            if (capability is ErrorResult) {
                matched = false
                return@query
            }
        }
        return matched
    }
}
