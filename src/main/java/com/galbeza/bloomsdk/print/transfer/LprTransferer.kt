package com.galbeza.bloomsdk.print.transfer

import android.net.Network
import com.galbeza.bloomsdk.print.PrintJob
import com.galbeza.bloomsdk.print.PrintUnexpectedException
import com.galbeza.bloomsdk.print.network.PrintSocket
import com.galbeza.bloomsdk.print.pipeline.stage.TransferStage
import lpr.LprJobInfo
import sender.StreamSender
import sink.OutputSink
import java.net.InetAddress
import java.util.concurrent.atomic.AtomicInteger

/**
 * [TransferSession] stream data to output 515 using LPR protocol
 */
class LprTransferer(private val printJob: PrintJob, pipelineStage: TransferStage) : Port9100Transferer(printJob, pipelineStage) {
    /**
     * The counter is new for each instance, so the job number is always 1.
     */
    private val streamSender = StreamSender(LprJobInfo().also {
        it.jobNumber = AtomicInteger(1).getAndIncrement()
        it.hostName = printJob.destination.hostName
    }, pipelineStage)

    private var socket2: PrintSocket? = null
    override val output: OutputSink
        get() = streamSender
    /**
     * The parent's init assigns through this setter before socket2's own initializer runs, so the
     * port 515 socket set below is what remains after construction.
     */
    override var socket: PrintSocket?
        get() = socket2
        set(value) {
            socket2 = value
        }

    init {
        val socket = PrintSocket(InetAddress.getByName(printJob.destination.printerAddress), 515)
        socket.soTimeout = 10000
        this.socket2 = socket
    }

    override fun bindNetwork(network: Network?) {
        // Unlike the parent, this leaves bytesWritten unchanged and binds the port 515 socket to
        // streamSender.
        val socket = PrintSocket(InetAddress.getByName(printJob.destination.printerAddress), 515)
        socket.soTimeout = 10000
        this.socket2 = socket
        streamSender.bind(this.socket2 ?: throw PrintUnexpectedException(msg = "call start() first"), network)
        streamSender.start()
    }

}
