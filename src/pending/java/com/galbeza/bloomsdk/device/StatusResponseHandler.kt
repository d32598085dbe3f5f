package com.galbeza.bloomsdk.device

import android.net.wifi.p2p.WifiP2pDevice
import com.galbeza.bloomsdk.capability.CodeMessage
import com.galbeza.bloomsdk.capability.Message2
import com.galbeza.bloomsdk.capability.Reason
import com.galbeza.bloomsdk.capability.RequestFailure
import com.galbeza.bloomsdk.p2p.WiFiDirectControl
import com.galbeza.bloomsdk.print.BasePrintFunction
import com.galbeza.bloomsdk.remote.RemoteFunction
import com.galbeza.bloomsdk.status.StatusFunction
import app.discovery.DeviceEndpoint
import java.io.Serializable
import java.util.concurrent.locks.ReentrantLock
import kotlin.jvm.internal.Ref

/**
 * One callback type for several callers; kind picks how state, owner, target and p1 are cast. A
 * kind given the wrong argument types throws ClassCastException.
 */
class StatusResponseHandler(
    private val state: Serializable,
    private val owner: Any,
    private val target: Any,
    private val kind: Int
) : (Any?) -> Unit {

    /**
     * The arguments are reordered: timedOut is stored as state and registered as owner, matching
     * the casts in kind 3.
     */
    constructor(registered: Ref.ObjectRef<Boolean>, function: RemoteFunction, timedOut: Ref.BooleanRef) :
        this(timedOut, registered, function, 3)

    override fun invoke(p1: Any?) {
        when (kind) {
            0 -> {
                val success = state as Ref.BooleanRef
                val device = owner as Device
                val tableIndex = target as Ref.IntRef
                val message = p1 as Message2
                    if (message is RequestFailure) {
                        // NO_SUCH, a missing object, is tolerated so an absent OID does not fail
                        // the update. Any other failure does.
                        if (message.reason != Reason.NO_SUCH) {
                            success.element = false
                        }
                    } else {
                        // Any non-failure reply to the last OID sets hasFeature, whatever its
                        // content. status becomes null when that reply is not a CodeMessage.
                        when (message.id) {
                            "1.3.6.1.2.1.1.6.0" -> device.sysLocation = message.toString()
                            "1.3.6.1.2.1.43.5.1.1.2.1" -> {
                                if (message is CodeMessage) {
                                    // Only a CodeMessage sets the index. Otherwise it stays 0 and
                                    // Device.update skips the second request.
                                    tableIndex.element = message.code
                                }
                            }

                            "1.3.6.1.2.1.25.3.2.1.3.1" -> device.name = message.toString()
                            "1.3.6.1.4.1.2435.2.3.9.1.1.7.0" -> {
                                val manufacturer = message.toString()
                                // Takes the "MFG:" field of a ";"-separated string, so
                                // "MFG:X;MDL:Y" gives "X". Text after a second ":" is dropped.
                                device.manufacturer = manufacturer.split(";")
                                    .firstOrNull { it.startsWith("MFG:") }?.split(":")?.get(1).orEmpty()
                            }

                            "1.3.6.1.4.1.2435.2.3.9.4.2.1.5.5.1.0" -> device.serialNumber = message.toString()
                            "1.3.6.1.4.1.1240.2.3.4.1.1.0" -> device.firmwareVersion = message.toString()
                            "1.3.6.1.4.1.2435.2.3.9.4.2.1.5.5.17.0" -> device.hostName = message.toString()
                            "1.3.6.1.4.1.2435.2.3.9.4.2.1.5.5.24.0" -> device.ipAddress = message.toString()
                            "1.3.6.1.4.1.2435.2.3.9.4.2.1.5.5.91.0" -> device.hasFeature = true
                            "1.3.6.1.4.1.2435.2.3.9.4.2.1.5.1.2.83.1.0" -> device.status = (message as? CodeMessage)?.code
                        }
                    }
            }

            1 -> {
                val first = state as String
                val second = owner as String
                val device = target as WifiP2pDevice
                (p1 as WiFiDirectControl.WiFiDirectListener).let {
                    it.onDeviceFound(
                        DeviceEndpoint(
                            first, second, device.deviceName, device.deviceAddress
                        )
                    )
                }
            }

            2 -> {
                val lock = state as ReentrantLock
                val function = owner as BasePrintFunction
                val value = target as Ref.IntRef
                val message = p1 as Message2
                // Held across both the value write and notifyStateChanged.
                lock.lock()
                try {
                    val codeMessage = message as? CodeMessage
                    if (codeMessage != null) {
                        val code = codeMessage.code
                        val id = message.id
                        // For the first OID, only code 1 triggers notifyStateChanged. The second
                        // OID stores its code in value, and any other id is ignored.
                        if (id != "1.3.6.1.4.1.2435.2.3.9.4.2.1.5.1.2.69.2.3.0") {
                            if (id == "1.3.6.1.4.1.2435.2.3.9.4.2.1.5.5.53.6.1.0") {
                                value.element = code
                            }
                        } else if (code == 1) {
                            function.capability.notifyStateChanged()
                        }
                    }
                } finally {
                    lock.unlock()
                }
            }

            3 -> {
                @Suppress("UNCHECKED_CAST")
                val registered = owner as Ref.ObjectRef<Boolean>
                val function = target as RemoteFunction
                val logger = function.logger
                val timedOut = state as Ref.BooleanRef
                val message = p1 as Message2

                if (message is CodeMessage) {
                    val code = message.code
                    // Any code outside this set counts as registered.
                    val isRegistered = !arrayOf(
                        0,
                        1,
                        3,
                        5,
                        6,
                        7,
                        9,
                        11
                    ).contains(code)
                    registered.element = isRegistered
                    print("RF: BrMySoraClientStatus=$code")
                    logger.debug("Log.RemoteFunction::getBOCRegistered()_BrMySoraClientStatus=$code", null)
                } else {
                    // Only a timeout sets timedOut. Any reply that is not a CodeMessage leaves
                    // registered unchanged.
                    if (message is RequestFailure && message.reason == Reason.TIME_OUT) {
                        timedOut.element = true
                    }
                    print("RF: BrMySoraClientStatus=failue")
                    logger.debug("Log.RemoteFunction::getBOCRegistered()_failure", null)
                }
            }

            else -> StatusFunction.handleStatusResponse(
                state as Ref.BooleanRef,
                owner as Ref.BooleanRef,
                target as StatusFunction,
                p1 as Message2
            )
        }
    }

}
