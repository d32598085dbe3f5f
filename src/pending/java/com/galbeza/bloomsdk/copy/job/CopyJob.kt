package com.galbeza.bloomsdk.copy.job

import com.galbeza.bloomsdk.copy.CopyParameter

/**
 * State changes and failures are reported through listener.
 */
interface CopyJob {
    /** start a copy job, only from {@link CopyState#READY} to {@link CopyState#PREPARING} */
    fun start()

    /** resume a copy job, only from {@link CopyState#PAUSE_NEXT_PAGE} to {@link CopyState#RESUMING} */
    fun resume(type: ResumeType)

    /**
     * Unlike start and resume, no allowed source state is stated here.
     */
    fun abort()

    /**
     * Non-null, so implementations must hold a listener before any change fires.
     */
    var listener: CopyJobListener

    /** current copy job state */
    val state: CopyState

    /** current copy job parameter */
    val parameter: CopyParameter

    /** current copy job pause error code, only available when {@link #state} is
     * {@link CopyState#PAUSE_ERROR} */
    val pausedErrorCode: PausedErrorCode?

    /** resume options, only available when {@link #state} is
     * {@link CopyState#PAUSE_NEXT_PAGE} */
    val resumeOptions: Array<ResumeType>?
}
