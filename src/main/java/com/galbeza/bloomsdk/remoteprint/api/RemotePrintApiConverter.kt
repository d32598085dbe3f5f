/*
 * Maps the job status and reason strings reported by the remote print service, and its separate
 * error code strings, onto the SDK's PrintState plus an optional exception. convertJobStatus first
 * turns both strings into enum constants through convertStatus, then branches on the status and,
 * for the stopping statuses, on the reason as well. convertCode handles a code string on its own.
 * The object holds no state, so its methods can be called in any order.
 */
package com.galbeza.bloomsdk.remoteprint.api

import com.galbeza.bloomsdk.print.PrintState
import com.galbeza.bloomsdk.remoteprint.JobStatus
import com.galbeza.bloomsdk.remoteprint.JobStatusReason
import com.galbeza.bloomsdk.remoteprint.RemotePrintPrinterConnectionException
import com.galbeza.bloomsdk.remoteprint.RemotePrintPrinterExecutionException
import com.galbeza.bloomsdk.remoteprint.RemotePrintPrinterInternalException
import com.galbeza.bloomsdk.remoteprint.RemotePrintServerInternalException
import com.galbeza.bloomsdk.remoteprint.RemotePrintUnexpectedException

internal object RemotePrintApiConverter {

    /**
     * The returned exception is null exactly when the state is PRINTING or DONE, and every ERROR
     * result carries a non-null exception. For example, a jobStatus that matches no JobStatus
     * value becomes UNKNOWN and yields ERROR with a no-argument RemotePrintUnexpectedException.
     */
    fun convertJobStatus(
        jobStatus: String,
        jobStatusReason: String): Pair<PrintState, Exception?> {

        val status = convertStatus(jobStatus, jobStatusReason)

        // This when is an expression with no else, so the compiler requires a branch for every
        // JobStatus constant, and a constant added to that enum will not compile until it is
        // mapped here.
        return when (status.first) {
            JobStatus.RECEIVED,
            JobStatus.PENDING,
            JobStatus.PROCESSING ->
                PrintState.PRINTING to null
            JobStatus.COMPLETED ->
                PrintState.DONE to null
            JobStatus.CANCELED ->
                PrintState.ERROR to RemotePrintPrinterExecutionException(5, "Printing cancelled")
            // The reason is read only for POSTPONING, PROCESSING_STOP and ABORTED. Any reason not
            // listed in these branches, including UNKNOWN, falls to a no-argument
            // RemotePrintUnexpectedException.
            JobStatus.POSTPONING ->
                when (status.second) {
                    JobStatusReason.BUSY ->
                        PrintState.ERROR to RemotePrintPrinterExecutionException(0, "Postpoing busy error")
                    JobStatusReason.OFFLINE ->
                        PrintState.ERROR to RemotePrintPrinterConnectionException(0, "Postpoing offline error")
                    else ->
                        PrintState.ERROR to RemotePrintUnexpectedException()
                }
            JobStatus.PROCESSING_STOP ->
                when (status.second) {
                    // Within each exception class, every branch passes a different number as the
                    // first argument. For example, RemotePrintPrinterExecutionException gets 0
                    // through 6 across this method, so a caller can tell the cases apart by class
                    // and number.
                    JobStatusReason.MAKER_SUPPLY_EMPTY ->
                        PrintState.ERROR to RemotePrintPrinterExecutionException(1, "Processing stop maker supply empty error")
                    JobStatusReason.MEDIA_EMPTY ->
                        PrintState.ERROR to RemotePrintPrinterExecutionException(2, "Processing stop media empty error")
                    JobStatusReason.MEDIA_JAM ->
                        PrintState.ERROR to RemotePrintPrinterExecutionException(3, "Processing stop media jam error")
                    JobStatusReason.DOOR_OPEN ->
                        PrintState.ERROR to RemotePrintPrinterExecutionException(4, "Processing stop door open error")
                    JobStatusReason.OTHER ->
                        PrintState.ERROR to RemotePrintUnexpectedException(1, "Processing stop other error")
                    else ->
                        PrintState.ERROR to RemotePrintUnexpectedException()
                }
            JobStatus.ABORTED ->
                when (status.second) {
                    JobStatusReason.POWER_OFF ->
                        PrintState.ERROR to RemotePrintPrinterExecutionException(6, "Aborted power-off error")
                    JobStatusReason.CONVERT_ERROR ->
                        PrintState.ERROR to RemotePrintPrinterInternalException(0, "Aborted convert error")
                    JobStatusReason.DEVICE_COMMUNICATION_ERROR ->
                        PrintState.ERROR to RemotePrintPrinterConnectionException(1, "Aborted device communication error")
                    JobStatusReason.SERVER_BUSY ->
                        PrintState.ERROR to RemotePrintServerInternalException(0, "Aborted server busy error")
                    JobStatusReason.INTERNAL_ERROR ->
                        PrintState.ERROR to RemotePrintPrinterInternalException(1, "Aborted internal error")
                    JobStatusReason.PROTOCOL_ERROR ->
                        PrintState.ERROR to RemotePrintPrinterConnectionException(2, "Abort protocol error")
                    JobStatusReason.OTHER ->
                        PrintState.ERROR to RemotePrintUnexpectedException(2, "Aborted other error")
                    else ->
                        PrintState.ERROR to RemotePrintUnexpectedException()
                }
            JobStatus.UNKNOWN ->
                PrintState.ERROR to RemotePrintUnexpectedException()
        }
    }

    /**
     * Every branch returns PrintState.ERROR, so this method never reports PRINTING or DONE.
     * Matching is on the exact, case-sensitive string. Known codes give
     * RemotePrintServerInternalException numbered 1 to 9, which is distinct from the 0 used for
     * SERVER_BUSY in convertJobStatus. Any other string gives a no-argument
     * RemotePrintUnexpectedException.
     */
    fun convertCode(code: String): Pair<PrintState, Exception?> {
        return when (code) {
            "E001" ->
                PrintState.ERROR to RemotePrintServerInternalException(1, "Token certification error")
            "E002" ->
                PrintState.ERROR to RemotePrintServerInternalException(2, "Service invalid error")
            "E101" ->
                PrintState.ERROR to RemotePrintServerInternalException(3, "Parameter lack error")
            "E102" ->
                PrintState.ERROR to RemotePrintServerInternalException(4, "Parameter validation error")
            "E103" ->
                PrintState.ERROR to RemotePrintServerInternalException(5, "Parameter not exist error")
            "E105" ->
                PrintState.ERROR to RemotePrintServerInternalException(6, "Unsupported format error")
            "E106" ->
                PrintState.ERROR to RemotePrintServerInternalException(7, "Document size over error")
            "E113" ->
                PrintState.ERROR to RemotePrintServerInternalException(8, "Pixel size over error")
            "E900" ->
                PrintState.ERROR to RemotePrintServerInternalException(9, "Server internal error")
            else ->
                PrintState.ERROR to RemotePrintUnexpectedException()
        }
    }

    private fun convertStatus(jobStatus: String, jobStatusReason: String): Pair<JobStatus, JobStatusReason> {
        // values().find scans the constants in declaration order and takes the first whose value
        // equals the string exactly. A missing match falls back to UNKNOWN instead of throwing, so
        // an unrecognized server string never raises an error here.
        val status = JobStatus.values().find { it.value == jobStatus } ?: JobStatus.UNKNOWN
        val reason = JobStatusReason.values().find {  it.value == jobStatusReason } ?: JobStatusReason.UNKNOWN
        return status to reason
    }
}
