/*
 * Abstracts a single stream connection: open by host and port and get a boolean for success, then
 * use the input and output streams and close; network can tie the connection to an Android
 * Network.
 */
package com.galbeza.bloomsdk.print.network

import android.net.Network
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream

interface PrintNetworkClient {
    fun open(host: String, port: Int): Boolean
    @Throws(IOException::class)
    fun close()

    var network: Network?

    @get:Throws(IOException::class)
    val outputStream: OutputStream
    @get:Throws(IOException::class)
    val inputStream: InputStream
}
