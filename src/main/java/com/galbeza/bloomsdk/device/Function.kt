package com.galbeza.bloomsdk.device

/**
 * A function that a device may provide. The device events of DeviceInfo map onto its calls as the
 * SDK's other functions read them (PrintFunction, CopyFunction, RemotePrintFunction): added clears,
 * removed restores (DeviceConfig.toDevice sends it to a saved device read back), updated refreshes
 * the availability.
 */
public interface Function : DeviceInfo {
    /**
     * Clears the function's state for the given device.
     */
    fun clear(device: Device)

    fun restored(device: Device)

    /**
     * May block; throws InterruptedException if the calling thread is interrupted.
     */
    @Throws(InterruptedException::class)
    fun updateAvailability(device: Device)

    fun getAvailable(): Boolean

    override fun isOnline(): Boolean = getAvailable()

    override fun onDeviceAdded(value: Device) = clear(value)

    override fun onDeviceRemoved(value: Device) = restored(value)

    override fun onDeviceUpdated(value: Device) = updateAvailability(value)
}
