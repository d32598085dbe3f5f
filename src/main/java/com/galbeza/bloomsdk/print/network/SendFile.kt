/*
 * Sends the whole of an InputStream to a host and port through a PrintNetworkClient, and closes
 * the client afterwards even if open or copying fails.
 */
package com.galbeza.bloomsdk.print.network

import java.io.IOException
import java.io.InputStream

class SendFile(val network: PrintNetworkClient) {
    @Throws(IOException::class)
    fun send(endpoint: String, port: Int, stream: InputStream) {
        try {
            if (!network.open(endpoint, port)) {
                throw IOException("Open failed")
            }
            // Copies until the stream reports its end; the caller keeps ownership of stream and
            // must close it.
            stream.copyTo(network.outputStream)
        }
        finally {
            network.close()
        }
    }
}
