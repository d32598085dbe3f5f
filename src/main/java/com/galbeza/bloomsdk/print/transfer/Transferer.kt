/*
 * Lists what a print transport must do. It binds to an Android Network in start. It pushes bytes
 * through send and reports a TransferState for each call. It winds down through cancel, end and
 * close. end and verifyDestination are suspend functions, so only a coroutine can call them.
 */
package com.galbeza.bloomsdk.print.transfer

import android.net.Network
import com.galbeza.bloomsdk.print.DestinationDevice
import com.galbeza.bloomsdk.print.client.TransferState
import java.io.File
import java.io.IOException

interface Transferer {
    suspend fun end()
    @Throws(IOException::class)
    fun start(network: Network)
    fun cancel(force: Boolean)
    fun close()
    fun calculateProgress(total: Int, completedPages: Int, complete: Float, progress: Float): Float
    fun getSizeSent(): Long
    fun send(data: ByteArray): TransferState
    @Throws(IOException::class)
    fun send(header: ByteArray, contents: File, footer: ByteArray): TransferState
    fun send(header: ByteArray, contents: ByteArray, footer: ByteArray): TransferState
    suspend fun verifyDestination(target: DestinationDevice, network: Network)
    fun getExternalId(): Int?
    
}
