/*
 * A java.net.Socket subclass that implements ISocket for one fixed address and port. connect has
 * to succeed before read or write can be used: it binds to an optional Network, calls the socket
 * connect at most tryCount times, then sets linger and no-delay and wraps the socket streams in
 * buffered output and data input wrappers. read and write go through those wrappers and turn
 * timeout and socket errors into PrintConnectException with code 1. cancel shuts down both
 * directions, and close closes the wrappers before the socket itself.
 */
package com.galbeza.bloomsdk.print.network

import android.net.Network
import com.galbeza.bloomsdk.print.PrintConnectException
import java.io.BufferedOutputStream
import java.io.Closeable
import java.io.DataInputStream
import java.io.IOException
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.Socket
import java.net.SocketException
import java.net.SocketTimeoutException

internal class SocketImpl(private val brAddress: InetAddress, private val brPort: Int) : Socket(),
        ISocket {
    /**
     * outs and ins are created only after a successful connect; while they are null, read, write
     * and remainReadBuffer refuse to work.
     */
    private var outs: BufferedOutputStream? = null
    private var ins: DataInputStream? = null
    /**
     * The linger time is in seconds and is passed to setSoLinger, so close can block up to 30
     * seconds while unsent data drains.
     */
    private val socketCloseWriteTime = 30

    override fun write(buffer: ByteArray, offset: Int, count: Int) {
        // Refuses to write before connect has created outs, or after output was shut down by
        // shutdown or cancel.
        if (outs == null || isOutputShutdown) {
            throw PrintConnectException(
                1,
                "Socket could be already closed, or cancelled!"
            )
        }
        try {
            outs!!.write(buffer, offset, count)
            // Each write is flushed, so the bytes from every call leave the buffer at once instead
            // of waiting for more data.
            outs!!.flush()
        } catch (e: SocketTimeoutException) {
            throw PrintConnectException(1, "Socket timeout", e)
        } catch (e: SocketException) {
            throw PrintConnectException(1, "Socket exception", e)
        }
    }

    override fun read(buffer: ByteArray, offset: Int, count: Int): Int {
        if (ins == null || isInputShutdown) {
            throw PrintConnectException(
                1,
                "Socket could be already closed, or cancelled!"
            )
        }
        try {
            // Returns how many bytes were read, which can be fewer than count, or -1 at end of
            // stream; a read that stalls past the soTimeout throws the timeout.
            return ins!!.read(buffer, offset + 0, count + 0)
        } catch (e: SocketTimeoutException) {
            throw PrintConnectException(1, "Socket timeout", e)
        } catch (e: SocketException) {
            throw PrintConnectException(1, "Socket exception", e)
        }
    }

    @Throws(IOException::class)
    override fun connect(timeout: Int, tryCount: Int, network: Network?): Boolean {
        // With a tryCount of zero or less, no attempt is made and the current connected state,
        // normally false, is returned.
        var remainingTries = tryCount
        try {
            // If the socket is already connected, it returns early without binding again or
            // creating new stream wrappers.
            if (isConnected == true) {
                return true
            }
            // The binding must happen before connect; with a null network the system chooses the
            // route.
            network?.bindSocket(this)
            val connSocketAddress = InetSocketAddress(brAddress, brPort)
            while (true) {
                // The count drops after each check: with tryCount 3, connect is called while the
                // count reads 3, 2 and 1, and the fourth check returns.
                if (remainingTries-- > 0) {
                    connect(connSocketAddress, timeout)
                } else {
                    // When the tries run out, it returns without setting any options, so outs and
                    // ins stay null.
                    return isConnected == true
                }
                if (isConnected == true) {
                    break
                }
            }
            // With linger on, close waits until unsent data is delivered or the 30 seconds run
            // out.
            setSoLinger(true, socketCloseWriteTime)

            // Disables Nagle's algorithm, so small writes are sent at once instead of being
            // combined.
            setTcpNoDelay(true)
            outs = BufferedOutputStream(outputStream)
            ins = DataInputStream(inputStream)
        } catch (e: SocketTimeoutException) {
            throw PrintConnectException(1, "Socket timeout", e)
        } catch (e: SocketException) {
            throw PrintConnectException(1, "Socket exception", e)
        }

        return isConnected == true
    }

    // Shutdown failures are ignored.
    override fun shutdown(how: SocketShutdown) {
        when (how) {
            SocketShutdown.Receive -> {
                try {
                    shutdownInput()
                } catch (e: IOException) {
                }
            }
            SocketShutdown.Send -> {
                try {
                    shutdownOutput()
                } catch (e: IOException) {
                }
            }
            // Each direction is tried on its own, so a failure to shut down input still lets
            // output shut down.
            SocketShutdown.Both -> {
                try {
                    shutdownInput()
                } catch (e: IOException) {
                }
                try {
                    shutdownOutput()
                } catch (e: IOException) {
                }
            }
        }
    }

    /**
     * Unlike shutdown, cancel tries both directions and then rethrows a failure; if both fail, the
     * output error is thrown because it is assigned last.
     */
    override fun cancel() {
        var exception: IOException? = null
        try {
            shutdownInput()
        } catch (e: IOException) {
            exception = e
        }
        try {
            shutdownOutput()
        } catch (e: IOException) {
            exception = e
        }
        if (exception != null) {
            throw exception
        }
    }

    @Throws(IOException::class)
    override fun remainReadBuffer(): Boolean {
        // This is true only when ins exists, input has not been shut down, and available reports
        // bytes that can be read without blocking.
        return ins != null && isInputShutdown == false && ins!!.available()>0
    }

    override fun close() {
        var inputError: IOException? = null
        var outputError: IOException? = null
        try {
            // Both wrappers are closed even if the first one fails, because tryClose returns the
            // error instead of throwing it.
            inputError = tryClose(ins)
            outputError = tryClose(outs)
            // An output error takes precedence over an input error, and super.close runs in
            // finally either way.
            if (outputError != null) {
                throw outputError
            }
            if (inputError != null) {
                throw inputError
            }
        } finally {
            // The underlying socket is closed even when a wrapper fails or connect never created
            // the wrappers.
            super.close()
        }
    }

    /**
     * Closes c if it is not null and returns any IOException instead of throwing it.
     */
    private fun tryClose(c: Closeable?): IOException? {
        var ex: IOException? = null
        try {
            c?.close()
        } catch (e: IOException) {
            ex = e
        }
        return ex
    }
}
