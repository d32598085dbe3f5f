/*
 * Extends Observer with list changes, giving the change kind and affected value.
 */
package com.obvovan.mfc.ralvirex.model.observable

interface ListObserver : Observer {
    @Throws(InterruptedException::class)
    fun listPropertyChanged(sender: Observable, name: String, event: ListEventType, value: Any?)
}
