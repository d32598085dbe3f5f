/*
 * A PrintNetworkClient built on one plain Socket: open binds it to network when one is set,
 * applies the read timeout, connects within connectionTimeout (both in milliseconds) and reports
 * any IOException as false. The streams come straight from the socket, and close closes it.
 */
package com.galbeza.bloomsdk.print.network

import android.net.Network
import java.io.InputStream
import java.io.OutputStream
import java.io.IOException
import java.net.InetSocketAddress
import java.net.Socket

class SocketNetworkClient(val connectionTimeout: Int = 10000, val soTimeout: Int = 10000,
                          override var network: Network? = null) : PrintNetworkClient {
    private val socket = Socket()

    override val outputStream: OutputStream
            @Throws(IOException::class)
            get() = socket.outputStream
    override val inputStream: InputStream
        @Throws(IOException::class)
        get() = socket.inputStream

    override fun open(host: String, port: Int): Boolean {
        return try {
            // The socket must be bound before connect; setting soTimeout here also limits later
            // reads from inputStream.
            network?.bindSocket(socket)
            socket.soTimeout = soTimeout
            socket.connect(InetSocketAddress(host, port), connectionTimeout)
            true
        } catch (e: IOException) {
            false
        }
    }

    @Throws(IOException::class)
    override fun close() {
        socket.close()
    }
}
