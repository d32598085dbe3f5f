package com.galbeza.bloomsdk.print.pipeline.common

import java.util.UUID

/**
 * StageListener is a listener that listens these conditions
 * 1. The stage started
 * 2. The stage successfully terminated
 * 3. The stage execution was interrupted due to an error
 */
interface StageListener {
    /**
     * Stages are identified by UUID here, unlike JobListener's String job id.
     */
    fun onStarted(id: UUID)
    fun onCompleted(id: UUID, externalId: Int? = null)
    fun onInterrupted(id: UUID, cause: Exception? = null)
}
