/*
 * Declares a suspending wait for a result, plus a way to deliver one.
 */
package app.coroutines

interface Resumable {
    suspend fun awaitResult(): Any?
    fun deliver(result: Any?)
}
