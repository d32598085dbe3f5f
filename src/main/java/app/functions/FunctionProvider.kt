package app.functions

import com.galbeza.bloomsdk.device.DeviceInfo

/**
 * Creates a fresh set of functions (print, scan, status, remote, ...) for a new device;
 * [FunctionFactory] is the app's implementation.
 */
interface FunctionProvider {
    fun create(): Array<DeviceInfo>
}
