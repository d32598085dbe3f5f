/*
 * Adapts the raw socket sink to LPR. bind connects the socket through the base class and then
 * builds an LprSocketClient. That client gets the job number and host from LprJobInfo, and a
 * callback that forwards progress and completion to the TransferStage. start, write and end
 * delegate to that client, which talks over a SocketLink wrapping the same PrintSocket. Before
 * bind runs, start and write return ERROR_CONNECION_FAILURE and end does nothing.
 */
package sender

import android.net.Network
import com.galbeza.bloomsdk.print.client.LprContext
import com.galbeza.bloomsdk.print.client.LprSocketClient
import com.galbeza.bloomsdk.print.client.TransferState
import com.galbeza.bloomsdk.print.network.ISocket
import com.galbeza.bloomsdk.print.network.PrintSocket
import com.galbeza.bloomsdk.print.network.ProgressCallback
import com.galbeza.bloomsdk.print.network.SocketShutdown
import com.galbeza.bloomsdk.print.pipeline.stage.TransferStage
import lpr.LprJobInfo
import sink.OutputSink
import java.net.SocketTimeoutException

/**
 * [OutputSink] for LPR (port 515): [start] opens the job on the printer's queue (job, control file
 * and data file commands, each acknowledged) through [LprSocketClient], the data then streams as
 * the data file, and [end] closes the send side and reads the printer's last acknowledgement.
 */
class StreamSender(private val info: LprJobInfo, private val stage: TransferStage) : OutputSink() {
    private var client: LprSocketClient? = null

    override fun bind(socket: PrintSocket, network: Network?): Boolean {
        // The client is built even when connecting fails, and that failure is returned to the
        // caller.
        val connected = super.bind(socket, network)
        val context = LprContext().apply {
            jobId = info.jobNumber
            hostName = info.hostName
        }
        client = LprSocketClient(context, object : ProgressCallback {
            override fun onProgressUpdated(progress: Float) = stage.reportProgress(progress)
            override fun onProcessAliveNotified() = stage.notifyComplete()
        }).also { it.socket = SocketLink(socket) }
        return connected
    }

    override fun start(): TransferState =
        client?.start() ?: TransferState.ERROR_CONNECION_FAILURE

    override fun write(length: Int, data: ByteArray): TransferState =
        client?.send(data, 0, length) ?: TransferState.ERROR_CONNECION_FAILURE

    override fun end() {
        client?.end()
    }

    /** The LPR client's view of the connected print socket. */
    private class SocketLink(private val socket: PrintSocket) : ISocket {
        override fun remainReadBuffer(): Boolean = socket.getInputStream().available() > 0
        override fun write(buffer: ByteArray, offset: Int, count: Int) {
            // PrintSocket.write takes no offset, so a nonzero offset is copied out first. For
            // example, offset 4 and count 10 sends a copy of bytes 4 to 13.
            socket.write(count, if (offset == 0) buffer else buffer.copyOfRange(offset, offset + count))
        }
        override fun read(buffer: ByteArray, offset: Int, count: Int): Int = try {
            socket.getInputStream().read(buffer, offset, count)
        } catch (e: SocketTimeoutException) {
            // A read timeout counts as zero bytes read instead of an error.
            0
        }
        /**
         * timeout and tryCount are ignored; the socket's connect2 decides.
         */
        override fun connect(timeout: Int, tryCount: Int, network: Network?): Boolean = socket.connect2(network)
        override fun shutdown(how: SocketShutdown) {
            // Send shuts only output, Receive shuts only input, and any other value shuts both. A
            // side that is already shut is skipped.
            if (how != SocketShutdown.Receive && !socket.isOutputShutdown) socket.shutdownOutput()
            if (how != SocketShutdown.Send && !socket.isInputShutdown) socket.shutdownInput()
        }
        override fun setSoTimeout(soTimeout: Int) {
            socket.soTimeout = soTimeout
        }
        /**
         * cancel and close both close the socket.
         */
        override fun cancel() = socket.close()
        override fun close() = socket.close()
    }
}
