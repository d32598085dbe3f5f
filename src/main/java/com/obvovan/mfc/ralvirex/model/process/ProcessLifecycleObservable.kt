/*
 * Lets callers register lifecycle observers without depending on where the lifecycle comes from.
 */
package com.obvovan.mfc.ralvirex.model.process

import androidx.lifecycle.LifecycleObserver

internal interface ProcessLifecycleObservable {
    fun addObserver(observer: LifecycleObserver)
}
