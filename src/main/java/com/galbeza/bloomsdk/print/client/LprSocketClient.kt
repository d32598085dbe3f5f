/*
 * Sends a print job over the LPR line printer protocol on a socket that bind connects and stores.
 * start runs a fixed handshake: job start, control file header, control file body, then data file
 * header. It waits for the printer's acknowledgement after each step and stops at the first
 * failure. Then send streams the document bytes unchanged, end half-closes the socket and waits
 * for a last acknowledgement, and cancel writes an abort command.
 */
package com.galbeza.bloomsdk.print.client

import android.net.Network
import android.os.SystemClock
import com.galbeza.bloomsdk.print.network.ISocket
import com.galbeza.bloomsdk.print.network.ProgressCallback
import com.galbeza.bloomsdk.print.network.SocketShutdown
import com.galbeza.bloomsdk.print.network.TransferringRoute
import java.io.IOException

open class LprSocketClient(
    private var lprContext: LprContext,
    private var progressCallback: ProgressCallback?
) : SocketClient {
    override var socket: ISocket? = null
    override var route = TransferringRoute.LPR
    override val socketConnectTimeout = 10000
    override val socketConnectTryCount = 3

    @Throws(IOException::class)
    override fun bind(socket: ISocket, network: Network?): Boolean {
        // The socket is stored even when connect returns false; if connect throws, the previous
        // socket stays.
        val result = socket.connect(socketConnectTimeout, socketConnectTryCount, network)
        this.socket = socket
        return result
    }

    override fun start(): TransferState {
        // Without a bound socket the handshake is skipped and a connection failure is reported.
        socket?.let { socket ->
            val job = ReceiveJobStart()
            progressCallback?.onProcessAliveNotified()
            job.send(socket)

            var result = checkSendSuccess(socket)
            if (result != TransferState.SUCCESS) {
                return result
            }

            val control = ReceiveControlFile(lprContext)
            progressCallback?.onProcessAliveNotified()
            control.send(socket)

            result = checkSendSuccess(socket)
            // The control file body is sent only after the printer accepts its header, and the
            // body needs its own acknowledgement.
            if (result == TransferState.SUCCESS) {
                control.sendContinue(socket)
                result = checkSendSuccess(socket)
            }
            if (result != TransferState.SUCCESS) {
                return result
            }

            val dataFileHeader = ReceiveDataFileHeader(lprContext)
            progressCallback?.onProcessAliveNotified()
            dataFileHeader.send(socket)

            // Success here means the printer has taken the data file header, so the document bytes
            // can follow through send.
            result = checkSendSuccess(socket)
            return result
        } ?: run {
            return TransferState.ERROR_CONNECION_FAILURE
        }
    }

    override fun send(data: ByteArray, offset: Int, count: Int): TransferState {
        socket?.run {
            write(data, offset, count)
            return TransferState.SUCCESS
        } ?: run {
            return TransferState.ERROR_CONNECION_FAILURE
        }
    }

    override fun end() {
        socket?.run {
            // Shutting only the send side marks the data file as complete while the read side
            // stays open for the printer's reply; that reply's result is discarded.
            shutdown(SocketShutdown.Send)
            checkSendSuccess(this)
        }
    }

    override fun cancel(force: Boolean) {
        // Exceptions from shutdown or from the abort write are swallowed, so cancel does not
        // propagate them.
        try {
            socket?.run {
                if (force) {
                    shutdown(SocketShutdown.Both)
                }
                val abort = AbortJob()
                abort.send(this)
            }
        } catch (ignored: Exception) {
        }
    }

    override fun close() {
        socket?.close()
    }

    // The printer acknowledges a command with a zero byte.
    private fun checkSendSuccess(socket: ISocket): TransferState {
        // Makes up to checkRetry reads into a checkRetry-byte buffer, with checkWaitTime sleeps
        // between reads but none after the last. That is at most 10 reads and 9 sleeps of 200 ms,
        // or 1.8 s plus read time.
        var retry = checkRetry
        val receiveBuffer = ByteArray(checkRetry)
        var receiveLength: Int
        while (retry-- > 0) {
            progressCallback?.onProcessAliveNotified()
            receiveLength = socket.read(receiveBuffer, 0, receiveBuffer.size)
            if (receiveLength > 0) {
                for (i in 0 until receiveLength) {
                    // A zero byte anywhere in the chunk counts as success, even if other bytes
                    // come before it.
                    if (receiveBuffer[i].toInt() == 0) {
                        return TransferState.SUCCESS
                    }
                }
            }
            if (retry > 0) {
                try {
                    SystemClock.sleep(checkWaitTime)
                } catch (ignored: InterruptedException) {
                }
            }
        }
        return TransferState.ERROR_NO_RESPONSE
    }

    /**
     * Each command is built as a byte array ahead of time and written whole in one call.
     */
    abstract class LprCommand {
        protected val symbolLF = "\n"

        abstract fun send(socket: ISocket)

        protected fun send(socket: ISocket, data: ByteArray) {
            socket.write(data, 0, data.size)
        }
    }

    /**
     * Opens the job with command byte 2, followed by the queue name and a line feed.
     */
    class ReceiveJobStart : LprCommand() {
        var data = byteArrayOf(2)

        init {
            data += "binary_P1$symbolLF".toByteArray()
        }

        override fun send(socket: ISocket) {
            send(socket, data)
        }
    }

    /**
     * Command byte 1 plus a line feed asks the printer to drop the job.
     */
    class AbortJob : LprCommand() {
        var data = byteArrayOf(1)

        init {
            data += symbolLF.toByteArray()
        }

        override fun send(socket: ISocket) {
            send(socket, data)
        }
    }

    /**
     * send writes the header: command byte 2, the body length and the control file name.
     * sendContinue writes the body, whose lines give the host, the user, print as PostScript (o)
     * or pr format (p), unlink the data file, and the source name.
     */
    class ReceiveControlFile(lprContext: LprContext) : LprCommand() {
        private var headerData = byteArrayOf()
        private var data = byteArrayOf()

        init {
            var commandData = "H${lprContext.hostName}$symbolLF" +
                    "P${lprContext.user}$symbolLF" +
                    "${if (lprContext.postScriptPrint) "o" else "p"}dfA${lprContext.jobIdString}${lprContext.hostName}$symbolLF" +
                    "UdfA${lprContext.jobIdString}${lprContext.hostName}$symbolLF" +
                    "N${lprContext.document}$symbolLF"
            data = commandData.toByteArray()

            // The zero terminator is sent but left out of the count. For host h, user Android, job
            // 5 and document d, the body is 33 bytes and the header reads "33 cfA005h".
            data += byteArrayOf(0)
            commandData = "${data.size - 1} cfA${lprContext.jobIdString}${lprContext.hostName}$symbolLF"
            headerData = byteArrayOf(2)
            headerData += commandData.toByteArray()
        }
        override fun send(socket: ISocket) {
            send(socket, headerData)
        }

        fun sendContinue(socket: ISocket) {
            send(socket, data)
        }
    }

    class ReceiveDataFileHeader(lprContext: LprContext) : LprCommand() {
        private var headerData = byteArrayOf()

        init {
            // Command byte 3 announces the data file with a stated length of 0, under the same dfA
            // name used in the control file.
            val commandData = "0 dfA${lprContext.jobIdString}${lprContext.hostName}$symbolLF"
            headerData = byteArrayOf(3)
            headerData += commandData.toByteArray()
        }

        override fun send(socket: ISocket) {
            send(socket, headerData)
        }
    }

    companion object {
        const val checkRetry = 10
        const val checkWaitTime = 200L
    }
}
