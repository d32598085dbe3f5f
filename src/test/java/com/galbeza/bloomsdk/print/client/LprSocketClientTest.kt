/*
 * Drives LprSocketClient over a recorded socket to check the commands start sends and how start
 * reacts to the printer's acknowledgements. RecordingSocket logs each write as a string and
 * answers each read from a queue of replies. bind hands the socket to the client, and start
 * performs the handshake. send passes data through, and end shuts down the sending side.
 */
package com.galbeza.bloomsdk.print.client

import android.net.Network
import com.galbeza.bloomsdk.print.network.ISocket
import com.galbeza.bloomsdk.print.network.SocketShutdown
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.io.ByteArrayOutputStream

@RunWith(RobolectricTestRunner::class)
class LprSocketClientTest {
    /** Records what is written; each read hands out the next queued printer reply. */
    private class RecordingSocket(vararg replies: ByteArray) : ISocket {
        val written = ByteArrayOutputStream()
        val writes = ArrayList<String>()
        /**
         * Replies are used up one per read call; once the queue is empty, read returns 0.
         */
        val replies = ArrayDeque(replies.toList())
        val shutdowns = ArrayList<SocketShutdown>()
        override fun remainReadBuffer() = false
        override fun write(buffer: ByteArray, offset: Int, count: Int) {
            written.write(buffer, offset, count)
            // ISO-8859-1 maps each byte to exactly one char, so bytes such as 0x02 and 0x00 appear
            // unchanged in the strings compared below.
            writes.add(String(buffer, offset, count, Charsets.ISO_8859_1))
        }
        override fun read(buffer: ByteArray, offset: Int, count: Int): Int {
            val r = replies.removeFirstOrNull() ?: return 0
            r.copyInto(buffer, offset)
            return r.size
        }
        override fun connect(timeout: Int, tryCount: Int, network: Network?) = true
        override fun shutdown(how: SocketShutdown) { shutdowns.add(how) }
        override fun setSoTimeout(soTimeout: Int) {}
        override fun cancel() {}
        override fun close() {}
    }

    /**
     * Job id 1234 appears as A234 in the file names below, joined with the host name phone.
     */
    private fun context() = LprContext().apply { jobId = 1234; hostName = "phone"; document = "doc.pdf" }

    @Test
    fun startSendsJobControlFileAndDataFileHeadersEachAfterAnAck() {
        val ack = byteArrayOf(0)
        // Four queued replies: a zero byte, then the two bytes 0x41 and 0x00, then two more zero
        // bytes; start is expected to succeed with four writes.
        val socket = RecordingSocket(ack, byteArrayOf(0x41, 0), ack, ack)
        val client = LprSocketClient(context(), null)
        client.bind(socket, null)

        assertEquals(TransferState.SUCCESS, client.start())
        // Each control-file line is one letter followed by its value and a newline; the data file
        // dfA234phone is named twice.
        val control = "Hphone\nPAndroid\nodfA234phone\nUdfA234phone\nNdoc.pdf\n"
        // Expected writes, in order: the receive-job command for binary_P1, the control-file
        // header with its length and name, the control file followed by a zero byte, and the
        // data-file header with length 0.
        assertEquals(
            listOf(
                "\u0002binary_P1\n",
                "\u0002${control.length} cfA234phone\n",
                control + "\u0000",
                "\u0003" + "0 dfA234phone\n",
            ),
            socket.writes
        )

        client.send("PDL".toByteArray(), 0, 3)
        client.end()
        // end shuts down only the sending direction, once, and the data was written unchanged
        // before it.
        assertEquals(listOf(SocketShutdown.Send), socket.shutdowns)
        assertEquals("PDL", socket.writes.last())
    }

    @Test
    fun startStopsAtTheFirstUnacknowledgedCommand() {
        // The job start is acknowledged; the control file header gets only non-zero replies.
        val socket = RecordingSocket(byteArrayOf(0), *Array(10) { byteArrayOf(1) })
        val client = LprSocketClient(context(), null)
        client.bind(socket, null)

        // The first reply is a zero and is accepted; every later read returns 1, and start gives
        // up with ERROR_NO_RESPONSE.
        assertEquals(TransferState.ERROR_NO_RESPONSE, client.start())
        // Only the receive-job command and the control-file header were written; the control file
        // itself was never sent.
        assertEquals(2, socket.writes.size)
        assertEquals('\u0002', socket.writes[1][0])
    }
}
