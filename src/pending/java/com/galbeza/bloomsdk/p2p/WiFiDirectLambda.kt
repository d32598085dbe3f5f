/*
 * Defines two curried lambdas that build listener callbacks. onDeviceCategory turns an address, a
 * peer device and its category info into an action that reports an endpoint and category to a
 * given WiFiDirectListener. onECOPolicy binds a lock and two boolean holders and returns a message
 * handler that records flags from matching code messages.
 */
package com.galbeza.bloomsdk.p2p

import android.net.wifi.p2p.WifiP2pDevice
import com.galbeza.bloomsdk.capability.CodeMessage
import com.galbeza.bloomsdk.capability.Message
import app.discovery.DeviceEndpoint
import java.util.concurrent.locks.ReentrantLock
import kotlin.concurrent.withLock
import kotlin.jvm.internal.Ref

private val onDeviceCategory: (address: String, device: WifiP2pDevice, info: WiFiDirectControl.DeviceCategoryInfo) -> (listener: WiFiDirectControl.WiFiDirectListener) -> Unit =
    { a, d, c -> { listener ->
        listener.onDeviceCategory(DeviceEndpoint("Acme $a", null, d.deviceName, d.deviceAddress), c.category)
    } }

/**
 * The BooleanRef holders let the caller read the results after messages arrive, and the shared
 * lock guards the writes. Messages that are not CodeMessage, or that match neither id, leave both
 * holders unchanged.
 */
private val onECOPolicy: (lock: ReentrantLock, present: Ref.BooleanRef, supported: Ref.BooleanRef) -> (message: Message) -> Unit =
    { lock, present, supported -> { message ->
        lock.withLock {
            (message as? CodeMessage)?.let {
                if (message.id == "1.3.6.1.4.1.2435.2.3.9.4.2.1.5.5.66.1.0") {
                    val enabled = it.code == 1
                    present.element = enabled
                }
                // The first id must match exactly, while this one only needs to match as a prefix.
                // In both cases code 1 sets true and any other code sets false.
                if (message.id.startsWith("1.3.6.1.4.1.2435.2.3.9.4.2.1.5.5.66.2.1.2")) {
                    val enabled = it.code == 1
                    supported.element = enabled
                }
            }
        }
    } }
