package com.galbeza.bloomsdk.device

/**
 * A function that a device may provide.
 */
public interface Function {
    /**
     * Priority of this function, see FunctionPriority.
     */
    val priority: Int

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

    val available: Boolean
}
