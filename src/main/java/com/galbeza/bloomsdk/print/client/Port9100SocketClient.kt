/*
 * Sends print data to a raw socket with no protocol around it. bind connects and stores the
 * socket, start and end do no work, send writes each chunk as given, and cancel asks the socket
 * itself to cancel.
 */
package com.galbeza.bloomsdk.print.client

import android.net.Network
import com.galbeza.bloomsdk.print.network.ISocket
import com.galbeza.bloomsdk.print.network.TransferringRoute
import java.io.IOException

class Port9100SocketClient: SocketClient {
    override var route = TransferringRoute.PORT_9100
    @Throws(IOException::class)
    override fun bind(socket: ISocket, network: Network?): Boolean {
        // The socket is kept even when connect returns false.
        val result = socket.connect(socketConnectTimeout, socketConnectTryCount, network)
        this.socket = socket
        return result
    }

    override fun start(): TransferState {
        return TransferState.SUCCESS
    }

    private var cancelled = false
    /**
     * Without a bound socket nothing is written and a connection failure is returned.
     */
    override fun send(data: ByteArray, offset: Int, count: Int): TransferState {
        socket?.run {
            write(data, offset, count)
            return TransferState.SUCCESS
        } ?: run {
            return TransferState.ERROR_CONNECION_FAILURE
        }
    }

    override var socket: ISocket? = null
    override val socketConnectTimeout = 10000
    override val socketConnectTryCount = 3

    override fun end() {
    }

    override fun cancel(force: Boolean) {
        cancelled = true
        socket?.cancel()
    }

    override fun close() {
        socket?.close()
    }
}
