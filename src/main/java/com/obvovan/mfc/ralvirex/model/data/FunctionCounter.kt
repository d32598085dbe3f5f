package com.obvovan.mfc.ralvirex.model.data

import com.obvovan.mfc.ralvirex.model.observable.ValueObservable

/**
 * Usage counting for each functions.
 *
 * Observers will receive a notification with the newest counter when changed.
 */
interface FunctionCounter : ValueObservable {

    /**
     * Gets a usage counter of the specified [func].
     *
     * @param func the function's identifier
     * @return the usage counter
     */
    fun get(func: String): Int

    /**
     * Increments a usage counter of the specified [func].
     *
     * @param func the function's identifier
     */
    fun increment(func: String)
}
