package sink

import android.net.Network
import com.galbeza.bloomsdk.print.client.TransferState
import com.galbeza.bloomsdk.print.network.PrintSocket

/**
 * Streams print data to a connected printer socket as it is (raw port 9100). [end] closes the send
 * side so the printer sees the end of the job.
 */
open class OutputSink {
    protected var socket: PrintSocket? = null

    open fun bind(socket: PrintSocket, network: Network?): Boolean {
        this.socket = socket
        return socket.connect2(network)
    }

    open fun start(): TransferState =
        if (socket?.isConnected == true) TransferState.SUCCESS else TransferState.ERROR_CONNECION_FAILURE

    open fun write(length: Int, data: ByteArray): TransferState {
        val socket = socket ?: return TransferState.ERROR_CONNECION_FAILURE
        socket.write(length, data)
        return TransferState.SUCCESS
    }

    open fun end() {
        socket?.takeIf { it.isConnected && !it.isOutputShutdown }?.shutdownOutput()
    }

    open fun close() {
        socket?.close()
        socket = null
    }
}
