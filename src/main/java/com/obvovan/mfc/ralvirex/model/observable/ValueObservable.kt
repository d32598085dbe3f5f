/*
 * Contract for a source that registers and unregisters ValueObserver instances.
 */
package com.obvovan.mfc.ralvirex.model.observable

interface ValueObservable {
    fun addValueObserver(observer: ValueObserver)
    fun removeValueObserver(observer: ValueObserver)
}
