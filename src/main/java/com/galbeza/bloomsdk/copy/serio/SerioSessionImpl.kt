/*
 * Keeps one remote session with the device at host: startSession checks the device serial number,
 * creates a session, then polls for events in the background until sessionId is cleared. Every
 * request, whether from send, endSession or the poll loop, goes through sendInternal, which runs
 * them one at a time under a single mutex and spaces them at least one second apart. Results are
 * read back from the request object itself. Session start, errors, session end and events reach
 * the weakly held listener.
 */
package com.galbeza.bloomsdk.copy.serio

import android.net.Network
import com.galbeza.bloomsdk.copy.ConnectionVerifier
import com.galbeza.bloomsdk.copy.ConnectionVerifyResult
import com.galbeza.bloomsdk.copy.CopyConnectingToWrongDeviceException
import com.galbeza.bloomsdk.copy.CopyConnectionFailedException
import com.galbeza.bloomsdk.copy.CopyCreateSessionFailedException
import com.galbeza.bloomsdk.copy.CopyInvalidOperationException
import com.galbeza.bloomsdk.copy.CopySessionExpiredException
import java.io.IOException
import java.lang.ref.WeakReference
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext

class SerioSessionImpl(
    private val host: String,
    private val pausedError: SerioClient,
    private val serialNumber: String,
    private val network: Network?
) : SerioPayload, CoroutineScope {

    /**
     * Volatile because the poll loop reads it on an IO thread while other threads set or clear it;
     * an empty string means no session.
     */
    @Volatile
    var sessionId = ""
    /**
     * Updated by each RegisterCommandRequest sent, and set to empty when its commandId is null.
     */
    var lastMessageId = ""

    private val mutex = Mutex()
    /**
     * Updated only after a send returns, so a send that throws does not delay the next request.
     */
    private var lastRequestTime = 0L
    /**
     * Held weakly, so once the listener is collected every callback is silently dropped.
     */
    var listenerRef: WeakReference<SerioSessionListener>? = null

    override val coroutineContext: CoroutineContext
        get() = Dispatchers.IO + job

    private val job = SupervisorJob()

    private suspend fun sendInternal(request: SerioRequest) =
        withContext(coroutineContext) {
            mutex.withLock {
                // at most one request per second
                while (System.currentTimeMillis() - lastRequestTime < 1000) {
                    delay(100)
                }
                pausedError.send(host, request)
                lastRequestTime = System.currentTimeMillis()

                when (request) {
                    is RegisterCommandRequest -> {
                        lastMessageId = request.commandId ?: ""
                    }

                    else -> Unit
                }
            }
            // The request object is returned because callers read the reply fields from it, such
            // as sessionId, success and event.
            request
        }

    /**
     * Blocks the calling thread until the rate-limited send finishes; a notFound reply clears
     * sessionId, which also stops the poll loop.
     */
    fun <T : SerioRequest> send(request: T) = runBlocking(coroutineContext) {
        val res = sendInternal(request)
        if (res.notFound) {
            sessionId = ""
            throw CopySessionExpiredException("session expired")
        } else {
            // The cast holds because sendInternal returns the same object that was passed in.
            @Suppress("UNCHECKED_CAST")
            res as T
        }
    }

    fun startSession() {
        if (sessionId.isNotEmpty()) {
            throw CopyInvalidOperationException("session already started")
        }
        runBlocking {
            // Any result other than MATCH throws before a session request is sent.
            when (ConnectionVerifier.verify(network, host, serialNumber)) {
                ConnectionVerifyResult.MATCH -> Unit
                ConnectionVerifyResult.NOT_MATCH ->
                    throw CopyConnectingToWrongDeviceException("Connection failed. SerialNumber is not match.")

                ConnectionVerifyResult.TIMEOUT ->
                    throw CopyConnectionFailedException("Connection failed. Timeout to get a serial number.")

                ConnectionVerifyResult.ERROR ->
                    throw CopyConnectionFailedException("Connection failed. Cannot get a serial number.")
            }

            val res = sendInternal(CreateSessionRequest())
            // A null sessionId in the reply becomes empty and is reported as a creation failure
            // below.
            sessionId = (res as CreateSessionRequest).sessionId ?: ""
            if (sessionId.isNotEmpty()) {
                listenerRef?.get()?.onPayload(this@SerioSessionImpl)
                // Launched on this object's scope rather than runBlocking's, so startSession
                // returns without waiting for the loop.
                this@SerioSessionImpl.launch(this@SerioSessionImpl.coroutineContext) {
                    // Passes are at least one second apart because of sendInternal; the loop ends
                    // once endSession, send or an error clears sessionId.
                    while (sessionId.isNotEmpty()) {
                        try {
                            fetchEvent()
                        } catch (e: IOException) {
                            e.printStackTrace()
                            sessionId = ""
                            listenerRef?.get()?.onError(
                                this@SerioSessionImpl,
                                CopyConnectionFailedException(
                                    "connection failed in fetching event",
                                    e
                                )
                            )
                        } catch (e: Exception) {
                            // Clearing the id before reporting ends the loop, so one failure gives
                            // one onError call.
                            sessionId = ""
                            e.printStackTrace()
                            listenerRef?.get()?.onError(
                                this@SerioSessionImpl,
                                CopyConnectionFailedException("error occured in fetching event", e)
                            )
                        }
                    }
                }
            } else {
                throw CopyCreateSessionFailedException("startSession failed")
            }
        }
    }

    fun endSession() {
        if (sessionId.isEmpty()) {
            return
        }
        runBlocking {
            val res = sendInternal(
                StatusRequest("POST", "session/delete?session_id=${sessionId}")
            )
            // If deletion fails, sessionId stays set and polling goes on.
            if ((res as StatusRequest).success) {
                sessionId = ""
                // A null error tells the listener the session ended normally.
                listenerRef?.get()?.onError(this@SerioSessionImpl, null)
            }
        }
    }

    internal suspend fun fetchEvent() {
        if (sessionId.isEmpty()) {
            return
        }
        val res = sendInternal(
            EventRequest("GET", "session/event/fetch?session_id=${sessionId}")
        ) as EventRequest
        // A failure after the session was cleared is ignored, so ending the session raises no
        // error here.
        if (!res.success && sessionId.isNotEmpty()) {
            throw CopyConnectionFailedException("connection failed in fetching event")
        }
        res.event?.let {
            // Checked again because the session may have ended while the request waited for the
            // lock.
            if (sessionId.isNotEmpty()) {
                listenerRef?.get()?.onPacket(this, it)
            }
        }
    }
}
