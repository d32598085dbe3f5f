/*
 * Callbacks from a SerioSession: its start, its finish with an optional CopyException, and each
 * arriving SerioEvent.
 */
package com.galbeza.bloomsdk.copy.serio

import com.galbeza.bloomsdk.copy.CopyException

internal interface SerioSessionListener {

    fun onSessionStarted(session: SerioSession)
    fun onSessionFinished(session: SerioSession, error: CopyException?)

    fun onEventArrived(session: SerioSession, event: SerioEvent)
}
