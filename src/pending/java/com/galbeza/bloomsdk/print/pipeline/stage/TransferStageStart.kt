/*
 * Closes a transfer run: sends end-of-job bytes if anything was sent, notifies the listener, then
 * clears per-run state.
 */
package com.galbeza.bloomsdk.print.pipeline.stage

internal suspend fun TransferStage.runStartLoop(): Unit {
  try {
    if (hasSent) {
      var loopBytes = pdlBuilder.endOfJobBytes()
      if (pdlBuilder.needsEncoding()) {
        loopBytes = pdlBuilder.encode(loopBytes, true)
      }
      sendBytes(loopBytes)
    }
    // Exact page boundary only: 2 units per page on page 3 needs sentCount 6.
    if (sentCount == job.settings.unitsPerPage() * currentPage) {
      listenerRef?.get()?.onPause(
          transferer.sentBytes(),
          transferer.totalBytes(),
      )
    }
    listener()?.let {
      transferer.sentBytes()
      it.onComplete(id)
    }
  } catch (exception: Exception) {
    if (failure == null && !failureReported) {
      listener()?.onError(id, exception)
    }
  }
  // Reset the transfer state for the next run.
  sentCount = 0
  hasSent = false
  failureReported = false
  failure = null
}
