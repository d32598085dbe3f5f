/*
 * Declares a periodic job: an id, a period in seconds, and a suspending run returning a Boolean.
 */
package com.obvovan.mfc.ralvirex.model.process

internal interface CyclicTask {
    val taskId: String
    val cycleSecs: Int
    suspend fun run(): Boolean
}
