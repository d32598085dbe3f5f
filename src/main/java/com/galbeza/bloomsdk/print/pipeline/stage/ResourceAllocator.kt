/*
 * Declares a suspending allocate and a matching non-suspending release.
 */
package com.galbeza.bloomsdk.print.pipeline.stage

interface ResourceAllocator {

    suspend fun allocate()

    fun release()
}
