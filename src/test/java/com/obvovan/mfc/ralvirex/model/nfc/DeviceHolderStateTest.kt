/*
 * Checks that DeviceHolderState notifies its observers with the "device" name after setDevice. An
 * observer added twice is heard only once, and reading the holder inside the callback already
 * returns the new device. After removeObserver, a further setDevice reaches no one.
 */
package com.obvovan.mfc.ralvirex.model.nfc

import android.net.Network
import app.ui.observe.DeviceEvent
import app.ui.observe.ObserverHandle
import com.galbeza.bloomsdk.capability.BloomClient
import com.galbeza.bloomsdk.capability.Message
import com.galbeza.bloomsdk.device.Device
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The NFC screens share the touched printer through the holder and follow it by its "device" notice. */
@RunWith(RobolectricTestRunner::class)
class DeviceHolderStateTest {
    /**
     * A client whose fetch and runBatch do nothing, so a Device can be built without any network
     * traffic.
     */
    private object NoClient : BloomClient {
        override var network: Network? = null
        override val host = "127.0.0.1"
        override suspend fun fetch(oids: Array<String>, timeout: Long?, cb: (Message) -> Unit) = Unit
        override suspend fun runBatch(pairs: Array<Pair<String, Any?>>, cb: (Message) -> Unit) = Unit
    }

    @Test
    fun observersHearOnceWithTheNewDeviceAlreadySetAndNotAfterRemoval() {
        val holder = DeviceHolderState(2)
        val device = Device(emptyArray(), NoClient)
        val seen = mutableListOf<Pair<String, Device?>>()
        // Records the holder's device as read at notification time, which shows it is already set
        // when observers hear the change.
        val observer = object : ObserverHandle {
            override fun onPropertyChanged(sender: DeviceEvent, name: String) {
                seen += name to (sender as DeviceHolder).device
            }
        }
        holder.addObserver(observer)
        // The second add of the same observer must not lead to a second notice; the next assert
        // expects exactly one entry.
        holder.addObserver(observer)
        holder.setDevice(device)
        assertEquals(listOf("device" to device), seen)

        holder.removeObserver(observer)
        // With the observer removed, setting null adds nothing, so seen keeps its single entry.
        holder.setDevice(null)
        assertEquals(1, seen.size)
    }
}
