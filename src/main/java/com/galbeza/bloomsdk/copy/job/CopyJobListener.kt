package com.galbeza.bloomsdk.copy.job

import com.galbeza.bloomsdk.copy.CopyException

/**
 * Callbacks receive the job itself, so one listener can serve several jobs.
 */
interface CopyJobListener {
    /**
     * if and only if all side effect are done
     * then state update
     */
    fun onStatusChanged(job: CopyJobImpl)

    fun onError(job: CopyJobImpl, error: CopyException)
}
