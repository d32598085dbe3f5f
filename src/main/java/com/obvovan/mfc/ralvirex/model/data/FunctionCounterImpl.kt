/*
 * Keeps a usage count per function name in Config under the key "FunctionCounterImpl.<func>",
 * treating a missing key as 0. Reads and increments go through one read-write lock, and increment
 * then reports the new count both through notifyValueChanged and to its own list of change
 * observers, both after the lock is released.
 */
package com.obvovan.mfc.ralvirex.model.data

import com.obvovan.mfc.ralvirex.model.observable.BaseValueObservable

import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.locks.ReentrantReadWriteLock

import kotlin.concurrent.read
import kotlin.concurrent.write

class FunctionCounterImpl(private val config: Config) : BaseValueObservable(), FunctionCounter, CounterSource {

    /**
     * The simple class name is the key prefix, so a count for "scan" is stored under
     * "FunctionCounterImpl.scan".
     */
    private val keyConfig = FunctionCounterImpl::class.java.simpleName

    private val lock = ReentrantReadWriteLock()

    override fun get(func: String): Int {
        return lock.read {
            config.readInt("$keyConfig.$func") ?: 0
        }
    }

    override fun increment(func: String) {
        // Reading, adding one and writing all happen under the write lock, so two concurrent
        // increments from a stored 4 end at 6 rather than both writing 5.
        val counter = lock.write {
            val cnt = (config.readInt("$keyConfig.$func") ?: 0) + 1
            config.write("$keyConfig.$func", cnt)
            cnt
        }

        notifyValueChanged(counter, func)
        changeObservers.forEach { it.onChanged(this, counter, func) }
    }

    // CounterSource's names for the same counters: setLabel counts one use of the labelled function.
    override fun setLabel(label: String) = increment(label)

    /**
     * A copy-on-write list lets observers be added or removed while increment is iterating over
     * it.
     */
    private val changeObservers = CopyOnWriteArrayList<app.ui.observe.Observer>()

    /**
     * addIfAbsent makes registering the same observer twice a no-op, so it is notified once per
     * increment.
     */
    override fun addObserver(observer: app.ui.observe.Observer) {
        changeObservers.addIfAbsent(observer)
    }

    override fun removeObserver(observer: app.ui.observe.Observer) {
        changeObservers.remove(observer)
    }
}
