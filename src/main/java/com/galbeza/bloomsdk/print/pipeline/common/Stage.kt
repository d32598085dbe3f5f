/*
 * Pipeline step that is identifiable and reports to a settable stageListener, with start and clear
 * as suspending calls.
 */
package com.galbeza.bloomsdk.print.pipeline.common

interface Stage : Identifiable {
    var stageListener: StageListener?
    suspend fun start()
    suspend fun clear(removeItem: Boolean = true)
}
