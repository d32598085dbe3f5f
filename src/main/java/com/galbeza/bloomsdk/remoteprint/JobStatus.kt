/*
 * Lists the states a print job can report, each carrying its lowercase, hyphenated wire string in
 * value.
 */
package com.galbeza.bloomsdk.remoteprint

enum class JobStatus(val value: String) {
    RECEIVED("received"),
    POSTPONING(value = "postponing"),
    PENDING(value = "pending"),
    PROCESSING(value = "processing"),
    PROCESSING_STOP(value = "processing-stop"),
    COMPLETED(value = "completed"),
    CANCELED(value = "canceled"),
    ABORTED(value = "aborted"),
    UNKNOWN(value = "unknown")
}
