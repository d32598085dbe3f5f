package com.obvovan.mfc.ralvirex.model.observable

import java.lang.ref.WeakReference
import java.util.concurrent.locks.ReentrantReadWriteLock
import kotlin.concurrent.read
import kotlin.concurrent.write

/**
 * Holds Observer registrations weakly and reports property and list changes to them. Observers
 * are called on the caller's thread, outside the lock, in registration order.
 */
open class BaseObservable : Observable {
    private val observers = ArrayList<WeakReference<Observer>>()
    private val lock = ReentrantReadWriteLock()

    override fun addObserver(observer: Observer) {
        lock.write {
            if (observers.none { it.get() == observer }) {
                observers.add(WeakReference(observer))
            }
        }
    }

    override fun removeObserver(observer: Observer) {
        lock.write {
            observers.removeAll { it.get() == observer }
        }
    }

    private fun liveObservers(): List<Observer> {
        val stale = ArrayList<WeakReference<Observer>>()
        val live = ArrayList<Observer>()
        lock.read {
            for (ref in observers) {
                ref.get()?.let { live.add(it) } ?: stale.add(ref)
            }
        }
        if (stale.isNotEmpty()) {
            lock.write { observers.removeAll(stale) }
        }
        return live
    }

    fun notifyChanged(name: String) {
        for (observer in liveObservers()) {
            observer.propertyChanged(this, name)
        }
    }

    /** Reports a list change to the ListObservers; plain Observers are skipped. */
    fun notifyEvent(name: String, event: ListEventType, value: Any?) {
        for (observer in liveObservers()) {
            if (observer is ListObserver) {
                observer.listPropertyChanged(this, name, event, value)
            }
        }
    }
}
