/*
 * Callback receiving the sender and the name of a changed property.
 */
package com.obvovan.mfc.ralvirex.model.observable

interface Observer {
    fun propertyChanged(sender: Observable, name: String)
}
