package com.obvovan.mfc.ralvirex.model.observable

import app.ui.observe.DeviceEvent
import app.ui.observe.ListChangeListener
import app.ui.observe.ObserverHandle
import android.os.Handler
import android.os.Looper
import java.lang.ref.WeakReference
import java.util.concurrent.locks.ReentrantReadWriteLock
import kotlin.concurrent.read
import kotlin.concurrent.write

/**
 * Base of the models that report named property and list changes to [ObserverHandle]s (the
 * observer role of app.databinding.DelegatingStore, kind 2, which the models extend as
 * `DelegatingStore(2)`). Observers are held weakly and called outside the lock.
 *
 * With [onMainThread], changes made on worker threads are handed to the main thread, in order:
 * the device registry, the status watcher, the print service, the Wi-Fi setup service and the
 * copier, whose screens' view models set their LiveData there.
 */
open class ObservableStore(private val onMainThread: Boolean = false) : DeviceEvent {
    private val mainHandler by lazy { Handler(Looper.getMainLooper()) }
    private val observers = ArrayList<WeakReference<ObserverHandle>>()
    private val lock = ReentrantReadWriteLock()

    override fun addObserver(observer: ObserverHandle) {
        // The read lock is released before the write lock is taken: ReentrantReadWriteLock cannot
        // upgrade a read lock.
        lock.read {
            if (observers.any { it.get() == observer }) {
                return
            }
        }
        lock.write {
            if (observers.none { it.get() == observer }) {
                observers.add(WeakReference(observer))
            }
        }
    }

    override fun removeObserver(observer: ObserverHandle) {
        lock.write {
            observers.removeAll { it.get() == observer }
        }
    }

    private fun liveObservers(stale: MutableList<WeakReference<ObserverHandle>>): List<ObserverHandle> {
        val live = ArrayList<ObserverHandle>()
        lock.read {
            for (ref in observers) {
                ref.get()?.let { live.add(it) } ?: stale.add(ref)
            }
        }
        return live
    }

    open fun notifyObservers(name: String) {
        if (onMainThread && Looper.myLooper() != Looper.getMainLooper()) {
            mainHandler.post { notifyObservers(name) }
            return
        }
        val stale = ArrayList<WeakReference<ObserverHandle>>()
        // A callback that throws does not stop the rest of this round.
        for (observer in liveObservers(stale)) {
            try {
                observer.onPropertyChanged(this, name)
            } catch (e: Exception) {
            }
        }
        lock.write { observers.removeAll(stale) }
    }

    /** Reports a list change to the [ListChangeListener]s; other observers are skipped. */
    fun notifyListeners(name: String, type: ListEventType, value: Any) {
        if (onMainThread && Looper.myLooper() != Looper.getMainLooper()) {
            mainHandler.post { notifyListeners(name, type, value) }
            return
        }
        val stale = ArrayList<WeakReference<ObserverHandle>>()
        for (observer in liveObservers(stale)) {
            if (observer is ListChangeListener) {
                try {
                    observer.onListChanged(this, name, type, value)
                } catch (e: Exception) {
                }
            }
        }
        lock.write { observers.removeAll(stale) }
    }
}
