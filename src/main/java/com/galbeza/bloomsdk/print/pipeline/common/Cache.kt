/*
 * Stores DATA by integer index in a map guarded by a read-write lock and supports list-like edits.
 * remove shifts later entries down, insertBlank shifts them up to open a gap, and clear drops one
 * entry without shifting. Every operation takes the lock, and the nested write lock taken in shift
 * works because the lock is reentrant.
 */
package com.galbeza.bloomsdk.print.pipeline.common

import java.io.File
import java.util.concurrent.locks.ReentrantReadWriteLock
import kotlin.concurrent.read
import kotlin.concurrent.write

internal open class Cache<DATA> {
    private val container = mutableMapOf<Int, DATA>()
    private val lock = ReentrantReadWriteLock()

    open fun count(): Int {
        return lock.read { container.size }
    }

    open fun put(index: Int, data: DATA) {
        lock.write {
            container[index] = data
        }
    }

    open fun get(index: Int): DATA? {
        return lock.read { container[index] }
    }

    open fun get(): List<Int> {
        // Returns a sorted snapshot of the indices, not the values.
        return lock.read { container.keys.sorted() }
    }

    /**
     * remove one item from container, and shift all of items behind the target
     */
    open fun remove(index: Int) {
        if (index < 0) return
        // Example: with keys {0,1,2,3}, remove(1) drops 1, then shift moves 2 to 1 and 3 to 2 and
        // removes 3, giving {0,1,2}. Removing the highest key skips the shift.
        lock.write {
            container.remove(index)
            if (container.count() > 0) {
                val maxIndex = container.keys.maxOrNull()!!
                if (index < maxIndex) shift(index)
            }
        }
    }

    open fun clear(index: Int) {
        if (index < 0) return
        lock.write {
            container.remove(index)
        }
    }

    fun keys(): Set<Int> = lock.read { container.keys.toSet() }

    open fun insertBlank(index: Int, size: Int) {
        if (index < 0 || size < 0) return
        lock.write {
            // Keys are walked from highest down so each entry is copied before its slot is
            // overwritten. Example: with keys {0,1,2}, insertBlank(1, 2) copies 2 to 4 and 1 to 3,
            // then removes 1 and 2, leaving {0,3,4}.
            container.keys.sorted()
                .reversed()
                .forEach {
                    if (it >= index) container[it + size] = container[it]!!
                }
            for (i in 0 until size) {
                container.remove(index + i)
            }
        }
    }

    /**
     * try to remove data if it is a file
     * @param removeItem if file or path is stored in the data, and then delete it
     */
    open fun removeAll(removeItem: Boolean) {
        lock.write {
            if (removeItem) {
                // Deletion errors are ignored, so one failed delete does not stop the remaining
                // entries or the final clear.
                container.values.forEach {
                    when (it) {
                        is String -> {
                            //try path
                            try {
                                File(it).delete()
                            } catch (e: Exception) {
                            }
                        }
                        is File -> {
                            //try File
                            try {
                                it.delete()
                            } catch (e: Exception) {
                            }
                        }
                        else -> {
                            //invalid case
                        }
                    }
                }
            }
            container.clear()
        }
    }

    private fun shift(index: Int) {
        lock.write {
            val keys = container.keys.sorted()
            keys.forEach { key ->
                if (key > index) container[key-1] = container[key]!!
            }
            container.remove(keys.last())
        }
    }
}
