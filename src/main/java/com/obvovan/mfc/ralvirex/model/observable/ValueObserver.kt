/*
 * Callback receiving the sender, the new value and the property name.
 */
package com.obvovan.mfc.ralvirex.model.observable

interface ValueObserver {
    fun valueChanged(sender: ValueObservable, value: Any, name: String)
}
