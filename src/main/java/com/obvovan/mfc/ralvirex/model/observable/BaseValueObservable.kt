/*
 * Holds value observers through weak references, so registering does not keep them reachable, and
 * notifyValueChanged passes the value and its name to each observer still alive.
 */
package com.obvovan.mfc.ralvirex.model.observable

import java.lang.ref.WeakReference

open class BaseValueObservable : BaseObservable(),
    ValueObservable {

    private val valueObservers = mutableListOf<WeakReference<ValueObserver>>()

    override fun addValueObserver(observer: ValueObserver) {
        // Compares by equals on the referent, so the same observer is never registered twice.
        if (!valueObservers.any { it.get() == observer }) {
            valueObservers.add(WeakReference(observer))
        }
    }

    override fun removeValueObserver(observer: ValueObserver) {
        valueObservers.removeAll { it.get() == observer }
    }

    fun notifyValueChanged(value: Any, name: String) {
        // References whose observer has been collected are dropped after notifying the rest
        val emptyObservers = valueObservers.toList().mapNotNull {
            // Walking a copy lets valueChanged add or remove observers without disturbing this
            // loop.
            val observer = it.get()
            if (observer != null) {
                observer.valueChanged(this, value, name)
                null
            } else {
                it
            }
        }
        valueObservers.removeAll(emptyObservers)
    }
}
