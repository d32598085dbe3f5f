package com.obvovan.mfc.ralvirex.model.observable

/**
 * Registration for Observer callbacks, kept apart from ValueObservable registrations.
 */
internal interface Observable {
    fun addObserver(observer: Observer)
    fun removeObserver(observer: Observer)
}
