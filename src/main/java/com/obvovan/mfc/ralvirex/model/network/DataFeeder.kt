/*
 * Streams a file's raw bytes to a device over a TCP socket on port 9100, bound to the device's
 * network, and lets another thread stop the transfer midway. The cancel flag is guarded by a
 * ReentrantLock, so cancel may be called while send is looping.
 */
package com.obvovan.mfc.ralvirex.model.network

import com.galbeza.bloomsdk.device.Device
import com.galbeza.bloomsdk.print.network.SocketNetworkClient
import java.io.File
import java.io.FileInputStream
import java.io.IOException
import java.util.concurrent.locks.ReentrantLock
import kotlin.concurrent.withLock

class DataFeeder {

    private var _cancel = false
    private val lock = ReentrantLock()

    private var cancel: Boolean
        get() {
            lock.withLock {
                return _cancel
            }
        }
        set(value) {
            lock.withLock {
                _cancel = value
            }
        }

    fun send(file: File, to: Device): Boolean {
        // Each send clears any earlier cancel, so a cancel called before send has no effect.
        cancel = false
        return try {
            val client = SocketNetworkClient(network = to.connector.network)
            FileInputStream(file).use {
                try {
                    if (!client.open(to.connector.host, 9100)) throw IOException("Open failed")
                    val buf = ByteArray(1024)
                    var len: Int
                    while (it.read(buf).also { len = it } != -1) {
                        if (cancel) {
                            break
                        }
                        client.outputStream.write(buf, 0, len)
                    }
                } finally {
                    client.close()
                }
            }
            // True only when the whole file was written and no cancel arrived; open or write
            // failures land in the catch and give false.
            !cancel
        } catch (e: IOException) {
            false
        }
    }

    fun cancel() {
        cancel = true
    }
}
