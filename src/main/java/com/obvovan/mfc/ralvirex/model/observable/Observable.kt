/*
 * Contract for a source that registers and unregisters Observer instances.
 */
package com.obvovan.mfc.ralvirex.model.observable

interface Observable {
    fun addObserver(observer: Observer)
    fun removeObserver(observer: Observer)
}
