/*
 * Defines how a print job reaches the printer. A client binds a socket, runs start for any
 * handshake, sends data chunks, then calls end and close; cancel aborts the job.
 */
package com.galbeza.bloomsdk.print.client

import android.net.Network
import com.galbeza.bloomsdk.print.network.ISocket
import com.galbeza.bloomsdk.print.network.TransferringRoute
import java.io.IOException

interface SocketClient {
    var socket: ISocket?

    var route: TransferringRoute

    val socketConnectTimeout: Int

    val socketConnectTryCount: Int

    @Throws(IOException::class)
    fun bind(socket: ISocket, network: Network?): Boolean

    fun start(): TransferState

    fun send(data: ByteArray, offset: Int, count: Int): TransferState

    fun end()

    fun cancel(force: Boolean)

    fun close()
}
