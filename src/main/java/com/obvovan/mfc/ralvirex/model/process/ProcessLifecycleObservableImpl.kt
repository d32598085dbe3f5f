/*
 * Attaches observers to the whole-process lifecycle from ProcessLifecycleOwner. The observer then
 * gets callbacks for the app process as a whole, not for one screen.
 */
package com.obvovan.mfc.ralvirex.model.process

import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.ProcessLifecycleOwner

internal class ProcessLifecycleObservableImpl : ProcessLifecycleObservable {
    override fun addObserver(observer: LifecycleObserver) {
        with (ProcessLifecycleOwner.get()) {
            lifecycle.addObserver(observer)
        }
    }
}
