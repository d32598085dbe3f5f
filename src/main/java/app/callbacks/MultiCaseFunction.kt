/*
 * Maps callback results from Wi-Fi setup, setup completion and setup-AP connection onto the
 * objects that react to them, with kind choosing the target type and how the two arguments are
 * cast. Kind 2 moves the setup service's state and notifies its observers by property name. Kind 3
 * copies a device's watched status into the completion screen's values. Kinds 4 and 5 forward a
 * connection result. Any other kind searches a char sequence for the first of a list of strings
 * and returns (index, length) or null.
 */
package app.callbacks

import android.net.Network
import com.obvovan.mfc.ralvirex.viewmodel.device.CompleteSetupViewModel
import com.obvovan.mfc.ralvirex.viewmodel.setup.ConnectSetupApViewModel
import com.obvovan.mfc.ralvirex.viewmodel.setup.FirstSetupViewModel
import com.obvovan.mfc.ralvirex.model.setup.WiFiSetupConnectionFailedException
import com.obvovan.mfc.ralvirex.model.setup.WiFiSetupServiceImpl
import com.obvovan.mfc.ralvirex.model.setup.WiFiSetupState
import com.obvovan.mfc.ralvirex.util.WiFiInterface

/**
 * 複数の[BinaryFunction]の引数をディスパッチするクラス。
 */
class MultiCaseFunction(
    val target: Any,
    val kind: Int,
) : Function2<Any?, Any?, Any?> {
    override fun invoke(p1: Any?, p2: Any?): Any? {
        return when (kind) {
            2 -> {
                val wifiSetupServiceImpl = target as WiFiSetupServiceImpl
                val isRemoved = p1 as Boolean
                val e = p2 as Exception?
                // The completion's answer: done ends the setup (the phone leaves the setup AP and
                // the session is dropped), else the device keeps its setup mode (code 5).
                if (isRemoved) {
                    WiFiInterface.restore()
                    wifiSetupServiceImpl.wlanSetup.client.clean()
                    wifiSetupServiceImpl.state = WiFiSetupState.COMPLETED
                    wifiSetupServiceImpl.notifyObservers("state")
                } else {
                    // lastError is set and announced before state returns to READY, so an observer
                    // reacting to the state change can already read the error.
                    wifiSetupServiceImpl.lastError =
                        WiFiSetupConnectionFailedException(5, e)
                    wifiSetupServiceImpl.notifyObservers("lastError")
                    wifiSetupServiceImpl.state = WiFiSetupState.READY
                    wifiSetupServiceImpl.notifyObservers("state")
                }
                Unit
            }

            3 -> {
                val viewModel = target as CompleteSetupViewModel
                val simplifiedSetupStatus = viewModel.simplifiedSetupStatus
                val id = p1 as String
                val result = p2 as Boolean
                // A true result reads the watcher's status for id: statusError takes its lock
                // status, and simplifiedSetupStatus becomes true only when no firmware update
                // exists. Both are null when the watcher holds no status for id.
                if (result) {
                    val watcher = viewModel.statusWatcher
                    viewModel.statusError.value =
                        watcher.getStatuses()[id]
                            ?.secureFunctionLockStatus
                    simplifiedSetupStatus.value =
                        watcher.getStatuses()[id]
                            ?.firmwareUpdateStatus?.existsFirmwareUpdate
                            ?.not()
                } else {
                    simplifiedSetupStatus.value = null
                }
                // Cleared on both paths, so the opt-in flag ends false whenever this result
                // arrives.
                viewModel.isOptInPending.value = false
                Unit
            }

            4 -> {
                val viewModel = target as ConnectSetupApViewModel
                val unused1 = p1 as Boolean
                val network = p2 as Network?
                viewModel.onConnectResult(unused1, network)
                Unit
            }

            // Same forwarding as kind 4, but for the first-setup screen; the flag and the possibly
            // null network reach onConnectResult unchanged.
            5 -> {
                val viewModel = target as FirstSetupViewModel
                val unused1 = p1 as Boolean
                val network = p2 as Network?
                viewModel.onConnectResult(unused1, network)
                Unit
            }

            else -> {
                val strings = target as List<String>
                val cs = p1 as CharSequence
                val startIndex = p2 as Int
                // A single string uses a plain case-sensitive indexOf. An empty list falls to the
                // scan below, which then finds nothing and gives null.
                when (strings.size) {
                    1 -> {
                        val string = strings.single()
                        val j = cs.indexOf(string, startIndex, false)
                        if (j >= 0) j to string else null
                    }
                    else -> {
                        // The scan tries each index in order, and at each one the list's order
                        // decides which string wins. For example ["ab", "a"] in "xab" from 0 gives
                        // (1, 2), because "ab" is tried first at index 1.
                        val range = (startIndex.coerceAtLeast(0)..cs.length)
                        // First index in the range where any of the strings matches
                        range.firstNotNullOfOrNull { index ->
                            strings.firstOrNull { it.regionMatches(0, cs, index, it.length, false) }
                                ?.let { index to it }
                        }
                    }
                }?.let { (index, matched) ->
                    index to matched.length
                }
            }
        }
    }
}
