/*
 * Collects a print job's data in a temporary file and uploads it to the remote print server when
 * the session is opened, reporting progress to the transfer stage. bindNetwork creates the file
 * and resets the byte count, state and remote job id. sendChunk and sendFrame append to that file
 * and count bytes, and sendFrame also enforces the size cap. open uploads unless the session was
 * cancelled or failed, then deletes the file, while reset can cancel an upload in flight. Writes
 * should follow bindNetwork, since without a prepared file each resolveTempFile call creates a new
 * one.
 */
package com.galbeza.bloomsdk.remoteprint.transfer

import android.net.Network
import com.galbeza.bloomsdk.print.PrintJob
import com.galbeza.bloomsdk.print.PrintJobInfo
import com.galbeza.bloomsdk.print.caps.PrintPDL
import com.galbeza.bloomsdk.print.client.TransferState
import com.galbeza.bloomsdk.print.pipeline.stage.TransferStage
import com.galbeza.bloomsdk.print.transfer.TransferSession
import com.galbeza.bloomsdk.remoteprint.RemotePrintApplicationInternalException
import com.galbeza.bloomsdk.remoteprint.RemotePrintExceptionCode
import com.galbeza.bloomsdk.remoteprint.RemotePrintInstructionCommand
import com.galbeza.bloomsdk.remoteprint.RemotePrintServerConnectionException
import com.galbeza.bloomsdk.remoteprint.api.RemotePrintApiConverter
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.withContext
import net.ellazo.ApiClient
import net.ellazo.ProgressListener
import java.io.ByteArrayInputStream
import java.io.File
import java.io.FileOutputStream
import java.io.IOException

class HttpTransfererImpl(
    val job: PrintJob,
    val stage: TransferStage?,
    val apiClient: ApiClient,
    val sizeLimit: Int
) : TransferSession, ProgressListener, CoroutineScope {
    /**
     * Appends the chunk to the session file and signals the stage after each write. An I/O failure
     * returns ERROR_IO and any other failure returns ERROR, and both mark the session failed. No
     * size cap is checked here.
     */
    override fun sendChunk(data: ByteArray): TransferState {

        try {
            FileOutputStream(resolveTempFile(), true).use {
                it.write(data, 0, data.size)
                bytesWritten += data.size
                it.flush()
                it.close()
            }
            stage?.notifyComplete()
        } catch (ex: IOException) {
            state = HttpTransferState.ERROR
            return TransferState.ERROR_IO
        } catch (ex: Exception) {
            state = HttpTransferState.ERROR
            return TransferState.ERROR
        }
        return TransferState.SUCCESS
    }

    /**
     * Discards the collected data and returns the session to WAITING; a failed delete marks it
     * ERROR.
     */
    override fun close() {
        try {
            deleteFile(resolveTempFile())
            state = HttpTransferState.WAITING
        } catch (ex: IOException) {
            state = HttpTransferState.ERROR
        }
    }

    override fun getTimeout(): Long {
        return length
    }

    override fun sendFrame(
        header: ByteArray?,
        contents: ByteArray,
        token: ByteArray?
    ): TransferState {

        try {
            // Writes header, contents and token in that order into the same appended file, and
            // bytesWritten counts all three.
            FileOutputStream(resolveTempFile(), true).use { stream ->

                header?.let {
                    stream.write(it, 0, it.size)
                    bytesWritten += it.size
                }

                val buffer = ByteArray(8192)
                var read: Int

                ByteArrayInputStream(contents).use { bis ->
                    while ((bis.read(buffer, 0, 8192).also { read = it }) > 0) {
                        stream.write(buffer, 0, read)
                        bytesWritten += read
                    }
                    bis.close()
                }

                token?.let {
                    stream.write(it, 0, it.size)
                    bytesWritten += it.size
                }

                stream.flush()
                stream.close()
            }
            stage?.notifyComplete()
        } catch (ex: IOException) {
            state = HttpTransferState.ERROR
            return TransferState.ERROR_IO
        } catch (ex: Exception) {
            state = HttpTransferState.ERROR
            return TransferState.ERROR
        }
        // check cap
        val limit = when (job.printCapabilities.pdl) {
            PrintPDL.BRJPC, PrintPDL.BRJPC_LABEL -> sizeLimit - 29
            PrintPDL.PWG_RASTER, PrintPDL.PWG_RASTER2, PrintPDL.PWG_RASTER_GZIP -> sizeLimit - 27
            else -> sizeLimit
        }
        // Math.max keeps the limit from going negative: sizeLimit 20 with PWG raster gives 0, so
        // any written byte fails.
        if (bytesWritten <= Math.max(limit, 0)) {
            return TransferState.SUCCESS
        } else {
            // Over the cap the data is dropped and an exception is thrown instead of returning a
            // TransferState.
            try {
                deleteFile(resolveTempFile())
            } catch (ex: IOException) {

            }
            state = HttpTransferState.ERROR
            throw RemotePrintApplicationInternalException(0, "document size over")
        }
    }

    override fun computeRate(progress: Float, total: Int, netRate: Int): Float {
        // Ignores total and netRate, so progress 0.25 becomes 25.
        return 100f * progress
    }

    /**
     * Called by the API client while uploading, because upload passes this object as its listener.
     */
    override fun onProgress(progress: Float) {
        stage?.notifyComplete()
        stage?.reportProgress(progress)
    }

    override suspend fun open() {
        // Upload is skipped after reset or a write failure. The cleanup below runs in both cases,
        // and a failed upload deletes the file itself before throwing.
        if (state != HttpTransferState.CANCELLED && state != HttpTransferState.ERROR) {
            upload()
        }
        try {
            deleteFile(resolveTempFile())
            state = HttpTransferState.WAITING
        } catch (ex: IOException) {
            state = HttpTransferState.ERROR
        }
    }

    /**
     * Posts the collected file as the job (the instruction command) with the job's token; the
     * server's job id becomes the session id. No answer gives a server connection error, a refusal
     * the error its code maps to.
     */
    private suspend fun upload() {
        withContext(Dispatchers.IO) {
            // UPLOADING lets reset cancel the API client while this request runs.
            state = HttpTransferState.UPLOADING
            val file = resolveTempFile()
            // The file size is kept in length, which getTimeout returns.
            length = file.length()
            val response = apiClient.execute(RemotePrintInstructionCommand(job.destination.note, "file", file), this@HttpTransfererImpl).response
            if (response?.success == true) {
                remoteJobId = response.jobId
            } else {
                deleteFile(file)
                state = HttpTransferState.ERROR
                throw response?.let { RemotePrintApiConverter.convertCode(it.code).second!! }
                    ?: RemotePrintServerConnectionException(RemotePrintExceptionCode.valueInternetConnectionFailed)
            }
        }
    }

    // falls back to a fresh temp file when none has been prepared yet
    @Throws(IOException::class)
    fun resolveTempFile(): File {
        return tempFile ?: File.createTempFile(tempPrefix, tempSuffix, job.workDirectory)
    }

    private fun deleteFile(file: File) {
        if (file.exists()) {
            file.delete()
        }
    }

    override fun reset() {
        // apiClient is cancelled only while uploading; the state always ends as CANCELLED, so a
        // later open() skips upload.
        if (state == HttpTransferState.UPLOADING) {
            apiClient.cancel()
        }
        state = HttpTransferState.CANCELLED
    }

    override fun bindNetwork(network: Network?) {
        // Each bind starts a new session file, and clearing bytesWritten makes the size cap count
        // only this session's data.
        tempFile = File.createTempFile(tempPrefix, tempSuffix, job.workDirectory)
        bytesWritten = 0
        state = HttpTransferState.PREPARING
        remoteJobId = null
    }

    override suspend fun connect(jobInfo: PrintJobInfo, network: Network?) {

    }

    override fun getSessionId(): Int? {
        return remoteJobId
    }

    /**
     * Supplies coroutineContext for this scope.
     */
    private val scope = MainScope()

    private val tempPrefix = "transfer_data"

    private val tempSuffix = ".prn"

    var tempFile: File? = null

    var bytesWritten = 0

    internal var state = HttpTransferState.WAITING

    /**
     * Set from the server's job id after a successful upload and returned as the session id.
     */
    var remoteJobId: Int? = null

    var length = 0L

    override val coroutineContext: CoroutineContext
        get() = scope.coroutineContext

}
