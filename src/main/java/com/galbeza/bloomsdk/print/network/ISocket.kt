/*
 * Contract for a printer socket: connect with a timeout and a try count, optionally bound to an
 * Android Network, then read and write byte ranges, check for buffered input, and shut down,
 * cancel or close.
 */
package com.galbeza.bloomsdk.print.network

import android.net.Network

interface ISocket {
    @Throws(java.io.IOException::class)
    fun remainReadBuffer():Boolean
    fun write(buffer: ByteArray, offset: Int, count: Int)
    fun read(buffer: ByteArray, offset: Int, count: Int): Int
    @Throws(java.io.IOException::class)
    fun connect(timeout: Int, tryCount: Int, network: Network?) : Boolean
    fun shutdown(how: SocketShutdown)
    fun setSoTimeout(soTimeout: Int)
    fun cancel()
    fun close()
}
