package transport

import android.net.Network
import com.galbeza.bloomsdk.print.client.LprSocketClient
import com.galbeza.bloomsdk.print.client.TransferState
import com.galbeza.bloomsdk.print.network.SocketImpl
import java.io.IOException
import java.io.InputStream
import java.net.InetAddress

/**
 * Sends a request stream (a PJL command) to a device's LPD queue (port 515) as one LPR job
 * through [client], on [network] when one is given.
 */
class StreamSender(private val client: LprSocketClient, private val network: Network?) {

    /** end and close run on every exit path, including a failed address lookup or connect. */
    @Throws(IOException::class)
    fun sendToEndpoint(endpoint: String, stream: InputStream) {
        try {
            val socket = SocketImpl(InetAddress.getByName(endpoint), 515)
            if (!client.bind(socket, network)) {
                throw IOException("Bind failed")
            }
            if (client.start() != TransferState.SUCCESS) {
                throw IOException("Start failed")
            }
            val buf = ByteArray(2048)
            while (true) {
                val n = stream.read(buf)
                if (n <= 0) return
                client.send(buf, 0, n)
            }
        } finally {
            client.end()
            client.close()
        }
    }
}
