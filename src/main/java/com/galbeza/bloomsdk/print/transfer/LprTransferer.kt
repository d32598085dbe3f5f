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

    private var lprSocket: PrintSocket?
    override val output: OutputSink
        get() = streamSender
    /**
     * The parent's init assigns its port 9100 socket through this setter. lprSocket has no
     * initializer, so that socket stays until the init below closes it and sets the port 515 one.
     */
    override var socket: PrintSocket?
        get() = lprSocket
        set(value) {
            lprSocket = value
        }

    init {
        this.socket?.close()
        val socket = PrintSocket(InetAddress.getByName(printJob.destination.printerAddress), 515)
        socket.soTimeout = 10000
        this.lprSocket = socket
    }

    override fun bindNetwork(network: Network?) {
        // Unlike the parent, this leaves bytesWritten unchanged and binds the port 515 socket to
        // streamSender.
        this.lprSocket?.close()
        val socket = PrintSocket(InetAddress.getByName(printJob.destination.printerAddress), 515)
        socket.soTimeout = 10000
        this.lprSocket = socket
        streamSender.bind(this.lprSocket ?: throw PrintUnexpectedException(msg = "call start() first"), network)
        streamSender.start()
    }

}
