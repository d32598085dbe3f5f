/*
 * Streams print data to a printer's port 9100 through an OutputSink bound to a PrintSocket. A
 * socket is created at construction. connect checks that the address is a numeric IP that
 * ConnectionVerifier matches. bindNetwork then swaps in a fresh socket, binds the sink to it and
 * starts it. sendChunk and sendFrame write data and add to bytesWritten, and close releases the
 * socket.
 */
package com.galbeza.bloomsdk.print.transfer

import android.net.InetAddresses
import android.net.Network
import android.os.Build
import android.util.Patterns
import com.galbeza.bloomsdk.print.PrintConnectException
import com.galbeza.bloomsdk.print.PrintJob
import com.galbeza.bloomsdk.print.PrintJobInfo
import com.galbeza.bloomsdk.print.PrintUnexpectedException
import com.galbeza.bloomsdk.print.client.TransferState
import com.galbeza.bloomsdk.print.network.ConnectionVerifier
import com.galbeza.bloomsdk.print.network.ConnectionVerifyResult
import com.galbeza.bloomsdk.print.network.PrintSocket
import com.galbeza.bloomsdk.print.pipeline.stage.TransferStage
import sink.OutputSink
import java.io.ByteArrayInputStream
import java.io.IOException
import java.net.InetAddress

/**
 * [TransferSession] stream data to output port 9100
 */
open class Port9100Transferer(
    private val printJob: PrintJob,
    val pipelineStage: TransferStage
) : TransferSession {
    /**
     * Open so a subclass can substitute its own socket and sink; every method here reaches them
     * only through these properties.
     */
    open var socket: PrintSocket? = null
    open val output: OutputSink = OutputSink()
    var bytesWritten: Long = 0

    /**
     * Runs in the base constructor, so this assignment goes through any overriding setter before
     * the subclass's own initializers run.
     */
    init {
        val socket = PrintSocket(InetAddress.getByName(printJob.destination.printerAddress), 9100)
        socket.soTimeout = TIMEOUT
        this.socket = socket
    }

    override fun getSessionId(): Int? = null

    /**
     * bytesWritten grows before the write result is known, so a failed chunk is counted too.
     */
    override fun sendChunk(data: ByteArray): TransferState {
        pipelineStage.notifyComplete()
        bytesWritten += data.size
        return output.write(data.size, data)
    }

    @Throws(PrintConnectException::class, IOException::class)
    override suspend fun open() {
        output.end()
        output.close()
        socket = null
    }

    override suspend fun connect(info: PrintJobInfo, network: Network?) = verifyDestination(info, network)

    override fun bindNetwork(network: Network?) {
        // Every bind restarts the byte count and closes the previous socket before opening a new
        // one.
        bytesWritten = 0
        this.socket?.close()
        val socket = PrintSocket(InetAddress.getByName(printJob.destination.printerAddress), 9100)
        socket.soTimeout = TIMEOUT
        this.socket = socket
        output.bind(
            this.socket ?: throw PrintUnexpectedException(msg = "call start() first"),
            network
        )
        output.start()
    }

    override fun reset() {
        // do nothing
    }

    override fun close() {
        socket?.close()
        socket = null
    }

    override fun computeRate(currentPageRate: Float, pageCount: Int, pageNumber: Int): Float {
        // Clamps the page fraction to at most 1 and scales it to each page's share of 100. For
        // example, rate 0.5 with 4 pages on page 1 gives 0.5 × 25 + 1 × 25 = 37.5. Dividing a
        // Float by a zero pageCount throws nothing, so the check below still returns 0.
        val currentPageRateLimited: Float = if (currentPageRate > 1) 1f else currentPageRate
        val normalizedCurrentPageRate = currentPageRateLimited * (ONE_HUNDRED_PERCENT / pageCount)
        if (pageCount == 0) return 0F
        return normalizedCurrentPageRate + pageNumber * (ONE_HUNDRED_PERCENT / pageCount)
    }

    override fun sendFrame(ticketCommand: ByteArray?, content: ByteArray, paperCutCommand: ByteArray?): TransferState {
        val contentSize = content.size
        // Content goes out in 8192-byte reads: 20000 bytes are written as 8192, 8192 and 3616,
        // reporting progress of about 0.41, 0.82 and 1.0.
        val buffer = ByteArray(8192)
        ByteArrayInputStream(content).use { inputStream ->
            // ticket start
            ticketCommand?.run {
                pipelineStage.notifyComplete()
                // A non-SUCCESS write returns at once, and bytesWritten is then left unchanged.
                output.write(size, this).let { if (it != TransferState.SUCCESS) return it }
            }

            // writing content
            val size = contentSize.toLong()
            var bytesRead: Int
            var count = 0L
            do {
                bytesRead = inputStream.read(buffer, 0, buffer.size)
                if (!(count <= size + 0 && bytesRead >= 0)) {
                    break
                }
                pipelineStage.notifyComplete()
                count += bytesRead
                output.write(bytesRead, buffer).let { if (it != TransferState.SUCCESS) return it }
                pipelineStage.reportProgress(count.toFloat() / size)
            } while (bytesRead >= 0 && count < size + 0)

            // ticket end
            paperCutCommand?.run {
                output.write(this.size, this).let { if (it != TransferState.SUCCESS) return it }
            }
        }
        bytesWritten += contentSize
        return TransferState.SUCCESS
    }

    protected open suspend fun verifyDestination(info: PrintJobInfo, network: Network?) {
        val matchResult: ConnectionVerifyResult
        var ip = info.printerAddress
        // Hostnames are rejected because the address must be a numeric IP. From Android Q this is
        // checked with InetAddresses, and on older versions with the Patterns.IP_ADDRESS regex.
        if (ip.isEmpty() || !(if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) InetAddresses.isNumericAddress(ip)
            else Patterns.IP_ADDRESS.matcher(ip).matches())
        ) {
            throw PrintConnectException(1)
        }
        matchResult = ConnectionVerifier.verify(info, network)
        // Only MATCH passes. A different device gives code 4, while verifier errors and timeouts
        // share code 1 with a bad address.
        when (matchResult) {
            ConnectionVerifyResult.MATCH -> return
            ConnectionVerifyResult.NOT_MATCH -> throw PrintConnectException(4)
            ConnectionVerifyResult.ERROR -> throw PrintConnectException(1)
            ConnectionVerifyResult.TIMEOUT -> throw PrintConnectException(1)
        }
    }

    override fun getTimeout(): Long = bytesWritten

    companion object {
        private const val TIMEOUT = 10000
        private const val ONE_HUNDRED_PERCENT = 100f
    }
}
