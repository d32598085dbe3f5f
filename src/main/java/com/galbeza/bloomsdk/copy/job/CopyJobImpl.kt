/*
 * Runs one copy job over a Serio session and reports everything to a weakly held CopyJobListener.
 * start, resume and abort check and change a lock-guarded CopyState, then send their command from
 * a coroutine on Dispatchers.IO. Device events come back through onPacket and onError, which
 * update state, the paused error and the resume options, and raise typed CopyException
 * notifications. The intended order is start from READY, resume only while paused, and abort from
 * any state other than READY or ABORTING. Any send failure returns the job to READY.
 */
package com.galbeza.bloomsdk.copy.job

import com.galbeza.bloomsdk.copy.CopyCancelledForciblyException
import com.galbeza.bloomsdk.copy.CopyConnectionFailedException
import com.galbeza.bloomsdk.copy.CopyCoverOpenException
import com.galbeza.bloomsdk.copy.CopyException
import com.galbeza.bloomsdk.copy.CopyExecutionException
import com.galbeza.bloomsdk.copy.CopyInkEmptyException
import com.galbeza.bloomsdk.copy.CopyInvalidOperationException
import com.galbeza.bloomsdk.copy.CopyMonoOnlyModeException
import com.galbeza.bloomsdk.copy.CopyNoCartridgeException
import com.galbeza.bloomsdk.copy.CopyPaperFeedException
import com.galbeza.bloomsdk.copy.CopyPaperJamException
import com.galbeza.bloomsdk.copy.CopyUnknownCartridgeException
import com.galbeza.bloomsdk.copy.CopyUnknownException
import com.galbeza.bloomsdk.copy.CopyUnknownVolumeException
import com.galbeza.bloomsdk.copy.CopyUserCancelledException
import com.galbeza.bloomsdk.copy.CopyWrongPaperException
import com.galbeza.bloomsdk.copy.ValueContainer
import com.galbeza.bloomsdk.copy.serio.DeleteCommandRequest
import com.galbeza.bloomsdk.copy.serio.JobDoneEvent
import com.galbeza.bloomsdk.copy.serio.RegisterCommandRequest
import com.galbeza.bloomsdk.copy.serio.SerioAckPacket
import com.galbeza.bloomsdk.copy.serio.SerioDataPacket
import com.galbeza.bloomsdk.copy.serio.SerioEventErrorInfo
import com.galbeza.bloomsdk.copy.serio.SerioEventPacket
import com.galbeza.bloomsdk.copy.serio.SerioIoContinueCommand
import com.galbeza.bloomsdk.copy.serio.SerioJobStatusChangedEvent
import com.galbeza.bloomsdk.copy.serio.SerioPayload
import com.galbeza.bloomsdk.copy.serio.SerioSessionImpl
import com.galbeza.bloomsdk.copy.serio.SerioSessionListener
import com.galbeza.bloomsdk.copy.serio.SerioStatusPacket
import com.galbeza.bloomsdk.copy.serio.SerioEvent
import com.galbeza.bloomsdk.copy.serio.SerioSubCommandResultEvent

import java.io.IOException
import java.lang.ref.WeakReference
import java.util.concurrent.locks.ReentrantLock

import kotlin.concurrent.withLock
import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

class CopyJobImpl(val request : ValueContainer, val session : SerioSessionImpl) : SerioSessionListener, CoroutineScope
{
    // Held weakly, so the job does not keep its listener alive; while it is null or cleared, every
    // notification is silently dropped.
    var listener : WeakReference<CopyJobListener>? = null

    // Operation id copied from the latest PAUSED status event and echoed back by resume; it stays
    // null until the first pause.
    var jobId : String? = null
    // Guards only state transitions; error, resumeTypes and jobId are written without it.
    val stateLock = ReentrantLock()
    var state : CopyState = CopyState.READY
    // Code 0 with an empty description means no paused error is recorded; the SYSTEMBUSY branch of
    // onPacket relies on this.
    var error : PausedErrorCode = PausedErrorCode(0, "")

    // Parent of every launched coroutine; as a SupervisorJob, a failing child does not cancel the
    // scope or its siblings.
    val scope : CompletableJob = SupervisorJob()
    // Choices the device offered for the current pause, mapped with fromUserChoice; empty whenever
    // the job is not paused.
    var resumeTypes : Array<ResumeType> = arrayOf()

    init
    {
        // Registers this job as the session's listener, replacing whatever was set; the weak
        // reference keeps the session from holding the job alive.
        session.listenerRef = WeakReference(this)
    }

    override fun onPayload(session: SerioPayload)
    {
    }

    override val coroutineContext: CoroutineContext
        get()
        {
            // Launched work runs on the IO pool under the job's own SupervisorJob.
            return Dispatchers.IO + scope
        }

    override fun onError(session: SerioSessionImpl, exception: CopyException?)
    {
        // A null exception still resets the job to READY, just without an error notification.
        if (exception!= null)
        {
            notifyError(exception)
        }

        stateLock.withLock { state = CopyState.READY }
        notifyStateChanged()
    }

    override fun onPacket(session: SerioSessionImpl, event: SerioEvent)
    {
        when (event)
        {
            is SerioDataPacket -> {}
            is SerioEventPacket -> {}
            is SerioAckPacket -> {}
            is SerioStatusPacket -> {}
            is JobDoneEvent ->
            {
                // Any outcome other than COMPLETE is reported before the session is ended.
                if (event.errorInfo != SerioEventErrorInfo.COMPLETE)
                {
                    when(event.errorInfo)
                    {
                        SerioEventErrorInfo.SYSTEMBUSY ->
                        {
                            // Detail 419 is reported as CopyMonoOnlyModeException; other
                            // SYSTEMBUSY details fall through to the check below.
                            if (event.errorDetail == 419 )
                            {
                                notifyError(CopyMonoOnlyModeException())
                            }
                            else
                            {
                                // Raised only when no paused error code is recorded, so a busy
                                // completion after a reported pause error adds no second
                                // notification.
                                if (error.code == 0) notifyError(CopyExecutionException(event.errorInfo, event.errorDetail))
                            }
                        }
                        else -> { notifyError(CopyExecutionException(event.errorInfo, event.errorDetail)) }
                    }
                }

                //the job is done, so end the session in the background
                launch {
                    try
                    {
                        // Runs after every JobDoneEvent, successful or not; the job's state is not
                        // changed here.
                        session.endSession()
                    }
                    catch(e : Exception)
                    {
                        notifyError(CopyUnknownException("endSession failed", e))
                    }
                }

            }
            is SerioSubCommandResultEvent ->
            {
                // No detail is passed, unlike the JobDoneEvent case.
                if (event.errorInfo != SerioEventErrorInfo.COMPLETE)
                {
                    notifyError(CopyExecutionException(event.errorInfo, null))
                }
            }
            is SerioJobStatusChangedEvent ->
            {
                val status = event.status
                val reason = event.reason
                val choices = event.userOptions

                when (status)
                {
                    SerioJobStatusChangedEvent.Status.IN_PROGRESS ->
                    {
                        // Resuming clears the paused error and resume options from the previous
                        // pause.
                        error = PausedErrorCode(0, "")
                        resumeTypes = arrayOf()

                        stateLock.withLock { state = CopyState.PROGRESS }
                        notifyStateChanged()
                    }
                    SerioJobStatusChangedEvent.Status.PAUSED ->
                    {
                        when(reason){
                            SerioJobStatusChangedEvent.Reason.ERROR ->
                            {
                                // A missing ustatus becomes code 0 and a missing description
                                // becomes an empty string.
                                error = PausedErrorCode(event.ustatus ?: 0, event.description ?: "")
                                // A null options list leaves no resume choices.
                                resumeTypes = choices?.map { it.fromUserChoice() }?.toTypedArray() ?: arrayOf()
                                jobId = event.operationId

                                // State is changed and notified before the specific error below,
                                // so the listener already sees PAUSE_ERROR when onError fires.
                                stateLock.withLock { state = CopyState.PAUSE_ERROR }
                                notifyStateChanged()

                                //notify error for known error codes
                                when(error.code)
                                {
                                    // Only the codes listed here raise a typed exception; any
                                    // other code only sets the error field for the listener to
                                    // read.
                                    12201, 41000, 41100, 41200, 41300 -> notifyError(CopyPaperFeedException())
                                    40021 -> notifyError(CopyCoverOpenException())
                                    40022, 70501, 70502, 70503 -> notifyError(CopyPaperJamException())
                                    40309, 40310, 40311, 40312-> notifyError(CopyInkEmptyException())
                                    40409, 40410, 40411, 40412 -> notifyError(CopyNoCartridgeException())
                                    70005 -> notifyError(CopyWrongPaperException())
                                    70053 -> notifyError(CopyUnknownCartridgeException())
                                    70062 -> notifyError(CopyUnknownVolumeException())
                                }
                            }
                            // Same bookkeeping as the error pause, but with no error code, so
                            // resume can answer the next-page prompt.
                            SerioJobStatusChangedEvent.Reason.WAIT_FOR_NEXT_PAGE ->
                            {
                                error = PausedErrorCode(0, "")
                                resumeTypes = choices?.map { it.fromUserChoice() }?.toTypedArray() ?: arrayOf()
                                jobId = event.operationId

                                stateLock.withLock { state = CopyState.PAUSE_NEXT_PAGE }
                                notifyStateChanged()
                            }

                            else ->{}
                        }
                    }
                    SerioJobStatusChangedEvent.Status.CANCELLING ->
                    {
                        error = PausedErrorCode(0, "")
                        resumeTypes = arrayOf()
                        when(reason){
                            // The cancel reason decides the exception; other reasons give no
                            // error, only the state change below.
                            SerioJobStatusChangedEvent.Reason.USER_CANCEL ->
                            {
                                notifyError(
                                    CopyUserCancelledException("User Cancelled"))
                            }
                            SerioJobStatusChangedEvent.Reason.FORCE_CANCEL ->
                            {
                                notifyError(
                                    CopyCancelledForciblyException("Forcibly cancelled"))
                            }
                            else ->{}
                        }

                        // Notifies only on the transition, so repeated CANCELLING events, or one
                        // after abort, do not notify twice.
                        val notify = stateLock.withLock { if (state!= CopyState.ABORTING) {state = CopyState.ABORTING; true} else false }
                        if (notify) notifyStateChanged()
                    }
                    else ->{}

                }
            }
        }
    }

    internal fun notifyError(exception : CopyException)
    {
        // Called on the caller's thread, which is a Dispatchers.IO thread when called from
        // launched work.
        listener?.get()?.onError(this, exception)
    }

    internal fun notifyStateChanged()
    {
        // Carries no state value; the listener reads state from the job.
        listener?.get()?.onStatusChanged(this)
    }

    internal fun abort()
    {
        // Allowed from PREPARING, PROGRESS, RESUMING or either pause; READY or ABORTING produce
        // CopyInvalidOperationException instead.
        val notify = stateLock.withLock { if (state != CopyState.ABORTING && state!= CopyState.READY) {state = CopyState.ABORTING; true} else false }

        if (!notify)
        {
            notifyError(CopyInvalidOperationException("already aborting or ready"))
            return
        }

        notifyStateChanged()

        launch {
            try
            {
                // With an empty session id nothing is sent and state stays ABORTING; start's
                // coroutine checks for ABORTING and handles it.
                if (session.sessionId.isEmpty()) return@launch
                // On success the state stays ABORTING; only later events or onError move it on.
                session.send(DeleteCommandRequest(session.sessionId, session.lastMessageId))
            }
            catch (e : CopyException)
            {
                // A failed delete returns the job to READY.
                notifyError(e)
                stateLock.withLock { state = CopyState.READY }
                notifyStateChanged()
            }
            catch(e : Exception)
            {
                notifyError(CopyUnknownException("abort failed", e))
                stateLock.withLock { state = CopyState.READY }
                notifyStateChanged()
            }
        }

    }

    internal fun resume(type : ResumeType)
    {
        // Example: from PAUSE_ERROR this moves to RESUMING; from PROGRESS it is rejected with an
        // error.
        val notify = stateLock.withLock { if (state in arrayOf(CopyState.PAUSE_NEXT_PAGE, CopyState.PAUSE_ERROR)) {state = CopyState.RESUMING; true} else false }

        if (!notify)
        {
            notifyError(CopyInvalidOperationException("can resume when PAUSE_NEXT_PAGE or PAUSE_ERROR"))
            return
        }

        notifyStateChanged()

        launch {
            try
            {
                // Answers the pause identified by jobId, converting the chosen type's cmd with
                // UserChoice.fromId.
                session.send(SerioIoContinueCommand(sessionId = session.sessionId, commandId = session.lastMessageId, operationId = jobId, choice = SerioIoContinueCommand.UserChoice.fromId(type.cmd)))
            }
            catch (e : CopyException)
            {
                notifyError(e)
                stateLock.withLock { state = CopyState.READY }
                notifyStateChanged()
            }
            catch(e : Exception)
            {
                notifyError(CopyUnknownException("start failed", e))
                stateLock.withLock { state = CopyState.READY }
                notifyStateChanged()
            }
        }
    }

    internal fun start()
    {

        // Only READY may start; checking and switching to PREPARING happen under one lock, so two
        // concurrent start calls cannot both pass.
        val notify = stateLock.withLock { if (state == CopyState.READY) {state = CopyState.PREPARING; true} else false }

        if (!notify)
        {
            notifyError(CopyInvalidOperationException("already started"))
            return
        }

        notifyStateChanged()

        launch {
            try
            {
                // abort may have run between leaving the lock and this coroutine starting; nothing
                // has been opened yet, so going back to READY is enough.
                if (stateLock.withLock { state == CopyState.ABORTING })
                {
                    stateLock.withLock { state = CopyState.READY }
                    notifyStateChanged()
                    return@launch
                }
                session.startSession()
                // Checked again because abort may have arrived during startSession; the session is
                // then ended and the state is left as ABORTING.
                if (stateLock.withLock { state == CopyState.ABORTING })
                {
                    session.endSession()
                    return@launch
                }
                // Sends the caller's request values as the job options.
                session.send(RegisterCommandRequest(sessionId = session.sessionId, options = request.values))
                // Moves to PROGRESS only if still PREPARING, since a status event or abort may
                // have changed the state during the send; for example, an earlier IN_PROGRESS
                // event already set PROGRESS, so no duplicate notification is sent.
                val moved = stateLock.withLock { if (state == CopyState.PREPARING) {state = CopyState.PROGRESS; true} else false }
                if (moved) notifyStateChanged()
            }
            catch (e : CopyException)
            {
                // Copy exceptions pass through as they are, IOException becomes a connection
                // failure, and anything else is wrapped as unknown; every path returns the job to
                // READY.
                notifyError(e)
                stateLock.withLock { state = CopyState.READY }
                notifyStateChanged()
            }
            catch(e : IOException)
            {
                notifyError(CopyConnectionFailedException("start", e))
                stateLock.withLock { state = CopyState.READY }
                notifyStateChanged()
            }
            catch(e : Exception)
            {
                notifyError(CopyUnknownException("start failed", e))
                stateLock.withLock { state = CopyState.READY }
                notifyStateChanged()
            }
        }
    }
}
