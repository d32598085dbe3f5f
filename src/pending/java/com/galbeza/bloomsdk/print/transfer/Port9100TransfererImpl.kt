/*
 * Sends print data to a printer's raw TCP port 9100 through a spooler. The constructor opens a
 * socket to the job's IP address with a 10-second read timeout. start2 replaces that socket with a
 * new one, connects the spooler to it over the given network and starts it. write and
 * writeDocument push bytes through getSpooler(), and finish drains and closes the spooler.
 * bytesSent grows with each write and is reset by start2.
 */
package com.galbeza.bloomsdk.print.transfer

import android.net.InetAddresses
import android.net.Network
import android.os.Build
import android.util.Patterns
import com.galbeza.bloomsdk.print.JobSettings
import com.galbeza.bloomsdk.print.PrintConnectException
import com.galbeza.bloomsdk.print.PrintJob
import com.galbeza.bloomsdk.print.PrintUnexpectedException
import com.galbeza.bloomsdk.print.client.TransferState
import com.galbeza.bloomsdk.print.network.ConnectionVerifier
import com.galbeza.bloomsdk.print.network.ConnectionVerifyResult
import com.galbeza.bloomsdk.print.network.NetworkListener
import com.galbeza.bloomsdk.print.network.PrinterSocket
import q3.Spooler
import q3.SpoolerImpl
import java.io.ByteArrayInputStream
import java.net.InetAddress

internal open class Port9100TransfererImpl(
    private val job: PrintJob,
    private val listener: NetworkListener?
) : Transferer {

    /**
     * Created once in init and reused across start2 calls; all sending code reaches it through
     * getSpooler().
     */
    private val spooler: SpoolerImpl
    private var socket: PrinterSocket? = null
        get() {
            return field
        }

        set(value) {
            field = value
        }
    /**
     * write adds the whole array, but writeDocument adds only the contents size, not headers or
     * footers.
     */
    private var bytesSent: Long

    init {
        this.bytesSent = 0L

        val s = SpoolerImpl()

        socket = PrinterSocket(InetAddress.getByName(job.settings.ipAddress), 9100)
        socket!!.soTimeout = 10000
        this.spooler = s


    }

    /**
     * Open, so a subclass that overrides it redirects every send, connect, drain and close.
     */
    open fun getSpooler(): Spooler {
        return this.spooler
    }



    override fun write(data: ByteArray): TransferState {
        listener?.onWrite()
        // Counted before sending, so a send that does not return SUCCESS is still included.
        bytesSent += data.size
        return getSpooler().send(data, data.size)
    }

    override fun getErrorCode(): Int? {
        return null
    }

    /**
     * Releases only the socket; the spooler stays open until finish.
     */
    override fun close() {
        socket?.close()
        socket = null
    }

    override suspend fun verifyDestination(target: JobSettings, network: Network) {
        verifyDestinationImpl(this, target, network)
    }

    override fun getBytesSent(): Long {
        return bytesSent
    }


    /**
     * A non-SUCCESS state is returned at once, and bytesSent is then left unchanged. For example,
     * 20000 content bytes go out in chunks of 8192, 8192 and 3616, reporting progress of about
     * 0.41, 0.82 and 1.0.
     */
    override fun writeDocument(headers: ByteArray?, contents: ByteArray, footers: ByteArray?): TransferState {
        val totalBytes = contents.size
        val buffer = ByteArray(8192)
        contents.inputStream().use { reader ->
            if (headers != null) {
                listener?.onWrite()
                getSpooler().send(headers, headers.size).let { if (it != TransferState.SUCCESS) return it }
            }
            var writtenBytes = 0L
            while (true) {
                val readLen = reader.read(buffer, 0, buffer.size)
                // read returns -1 at end of stream. For empty contents this happens on the first
                // read, so no progress is reported.
                if (readLen < 0 || writtenBytes > totalBytes) {
                    break
                }
                listener?.onWrite()
                writtenBytes += readLen
                getSpooler().send(buffer, readLen).let { if (it != TransferState.SUCCESS) return it }
                listener?.onProgress(writtenBytes.toFloat() / totalBytes.toFloat())
            }

            if (footers != null) {
                getSpooler().send(footers, footers.size).let { if (it != TransferState.SUCCESS) return it }
            }
        }

        bytesSent += totalBytes
        return TransferState.SUCCESS
    }

    /**
     * Returns an overall percentage from 0 to 100 for item idx of totalCount, with progress capped
     * at 1. For example, totalCount 4, idx 1 and progress 0.5 give 25 * 1 + 12.5 = 37.5.
     */
    override fun computeProgress(progress: Float, totalCount: Int, idx: Int): Float {
        val partition = 100.0f / (totalCount.toFloat());
        val newProgress = if (progress > 1f) {
            1F
        } else {
            progress
        }
        // This check avoids returning the infinite partition that totalCount 0 would produce.
        return if (totalCount == 0) {
            0f
        } else {
            partition * idx + (partition * newProgress)
        }
    }

    override fun flush() {

    }

    /**
     * A new socket is built on every call, and the spooler is connected to it before start().
     */
    override fun start2(network: Network) {
        this.bytesSent = 0L
        val spooler = getSpooler()
        val newSocket = PrinterSocket(InetAddress.getByName(job.settings.ipAddress), 9100)
        newSocket.soTimeout = 10000
        socket = newSocket
        spooler.connect(
            socket ?: throw PrintUnexpectedException(message = "call start() first"),
            network
        )
        spooler.start()
    }

    override suspend fun finish() {
        val spooler = getSpooler()
        // Draining before close lets queued data reach the printer before the connection shuts.
        spooler.drain()
        spooler.close()
        socket = null
    }


    private companion object {
        suspend fun verifyDestinationImpl(
            thisRef: Port9100TransfererImpl,
            target: JobSettings,
            network: Network
        ) {
            val ip = target.ipAddress
            // The address must be a numeric literal, so host names are rejected with code 1. API
            // 29 and later use InetAddresses, and older versions use the Patterns.IP_ADDRESS
            // regex.
            if (ip.isEmpty() || !if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    InetAddresses.isNumericAddress(ip)
                } else {
                    Patterns.IP_ADDRESS.matcher(ip).matches()
                }
            ) {
                throw PrintConnectException(1)
            }

            // NOT_MATCH maps to code 4 and TIMEOUT or ERROR map to code 1. Any other result
            // returns normally.
            when (ConnectionVerifier.verify(target, network)) {
                ConnectionVerifyResult.NOT_MATCH -> throw PrintConnectException(4)
                ConnectionVerifyResult.TIMEOUT -> throw PrintConnectException(1)
                ConnectionVerifyResult.ERROR -> throw PrintConnectException(1)
                else -> {
                }
            }
        }
    }
}
