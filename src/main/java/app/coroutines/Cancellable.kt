/*
 * Declares work that can be cancelled or run as a suspending block.
 */
package app.coroutines

interface Cancellable {
    fun cancel()
    suspend fun runBlock(): Any?
}
