/*
 * Wraps a java.net.Socket that sends raw print data to one printer address and port. connect2 must
 * run first: it binds the socket to the given Android network, connects, and creates the buffered
 * writer and reader. write then pushes bytes through that writer. Timeouts and socket errors in
 * both methods are rethrown as PrintConnectException. close shuts the reader, then the writer,
 * then the socket itself.
 */
package com.galbeza.bloomsdk.print.network

import android.net.Network
import com.galbeza.bloomsdk.print.PrintConnectException
import java.io.BufferedOutputStream
import java.io.DataInputStream
import java.io.IOException
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.Socket
import java.net.SocketAddress
import java.net.SocketException
import java.net.SocketTimeoutException

class PrintSocket(
    val address: InetAddress,
    private val port: Int
) : Socket() {

    private var reader: DataInputStream? = null
    var writer: BufferedOutputStream? = null
    private val soLingerSeconds = 30
    private var closing = false

    fun connect2(network: Network?): Boolean {
        try {
            if (!isConnected) {
                // Binding has to happen while the socket is still unconnected so its traffic goes
                // over that network; with null the system default route is used.
                if (null != network) network.bindSocket(this)
                val socketAddress: SocketAddress = InetSocketAddress(address, port)
                for (i in 0..1) {
                    // Each attempt waits at most 10000 ms.
                    connect(socketAddress, 10000)
                    if (isConnected) {
                        // A 30-second linger makes close wait for unsent data, and no-delay sends
                        // small writes without batching them.
                        setSoLinger(true, soLingerSeconds)
                        tcpNoDelay = true
                        writer = BufferedOutputStream(outputStream)
                        reader = DataInputStream(inputStream)
                        break
                    }
                }
            }
            return isConnected
        } catch (e: SocketTimeoutException) {
            throw PrintConnectException(1, "Socket timeout", e)

        } catch (e: SocketException) {
            throw PrintConnectException(1, "Socket exception", e)
        }
    }

    fun write(length: Int, buffer: ByteArray) {
        // A null writer means connect2 never succeeded.
        if (null == writer || this.isOutputShutdown) {
            throw PrintConnectException(1, "Socket could be already closed, or cancelled!")
        }
        try {
            writer!!.write(buffer, 0, length)
            // Flushing after each call pushes the buffered bytes out at once.
            writer!!.flush()
        } catch (e: SocketTimeoutException) {
            throw PrintConnectException(1, "Socket timeout", e)
        } catch (e: SocketException) {
            throw PrintConnectException(1, "Socket exception", e)
        }
    }

    override fun close() {
        // Closing a socket stream closes the socket again; the second call returns at once.
        if (closing) return
        closing = true
        try {
            var readException: IOException? = null
            var writeException: IOException? = null
            try {
                reader?.close()
            } catch (e: IOException) {
                readException = e
            }
            try {
                writer?.close()
            } catch (e: IOException) {
                writeException = e
            }
            // The writer's error is thrown in preference to the reader's, and in every case the
            // finally block still closes the socket.
            writeException?.let { throw it }
            readException?.let { throw it }
        } finally {
            super.close()
        }
    }
}
