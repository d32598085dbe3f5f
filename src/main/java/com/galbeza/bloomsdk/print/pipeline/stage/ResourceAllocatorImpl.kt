/*
 * Caps concurrent holders at limit using a coroutine semaphore; allocate suspends until a permit
 * frees.
 */
package com.galbeza.bloomsdk.print.pipeline.stage

import kotlinx.coroutines.sync.Semaphore

class ResourceAllocatorImpl(limit: Int): ResourceAllocator {

    /**
     * Semaphore rejects a limit of zero or less when constructed.
     */
    private val semaphore = Semaphore(limit)

    override suspend fun allocate() {
        semaphore.acquire()
    }

    override fun release() {
        semaphore.release()
    }
}
