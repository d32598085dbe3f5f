/*
 * Runs a print job over LPR by reusing Port9100TransfererImpl with a different client and socket.
 * An LprContext carries the job id, host name and PostScript flag. It is built first and handed to
 * an LprSocketClient. start then opens a socket on port 515, binds the client through the given
 * Network and starts it.
 */
package com.galbeza.bloomsdk.print.transfer

import android.net.Network
import com.galbeza.bloomsdk.print.PrintJob
import com.galbeza.bloomsdk.print.client.LprContext
import com.galbeza.bloomsdk.print.client.LprSocketClient
import com.galbeza.bloomsdk.print.client.SocketClient
import com.galbeza.bloomsdk.print.network.ISocket
import com.galbeza.bloomsdk.print.network.ProgressCallback
import com.galbeza.bloomsdk.print.network.SocketImpl
import java.io.IOException
import java.net.InetAddress
import java.util.concurrent.atomic.AtomicInteger

internal class LprTransfererImpl(private val job: PrintJob,
                        progressCallback: ProgressCallback?)
    : Port9100TransfererImpl(job, progressCallback), Transferer {
    /**
     * A counter for this instance; each read of id returns its value and moves it up by one,
     * starting at 1.
     */
    private val _id = AtomicInteger(1)


    override val client: SocketClient
    override var _socket: SocketImpl

    // for LPR
    private val lprContext: LprContext = LprContext().apply {
        // Reading id here gives each new instance jobId 1 and leaves the counter at 2.
        this.jobId = id
        this.document = ""
        this.hostName = job.destinationDevice.nodeName
        this.setPostScriptPrint(true)
    }


    private val id: Int
        get() = _id.getAndIncrement()

    /**
     * Kotlin runs initializers in order of declaration, so lprContext is already set up when the
     * client receives it.
     */
    init {
        client = LprSocketClient(lprContext, progressCallback)

        //set socket
        this._socket = SocketImpl(
            InetAddress.getByName(job.destinationDevice.ipAddress),
            515
        )
        this._socket.setSoTimeout(10000)
    }

    @Throws(IOException::class)
    override fun start(network: Network) {
        val client = client
        // Every start makes a new socket and replaces the one from init. Each run therefore binds
        // to a new connection on port 515.
        val socket =SocketImpl(InetAddress.getByName(job.destinationDevice.ipAddress), 515)
        socket.setSoTimeout(10000)
        this._socket = socket
        // bind has to come before start so the client uses the socket routed through network.
        client.bind(socket as ISocket, network)
        //start the client
        client.start()
    
    }

}
