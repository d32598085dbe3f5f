/*
 * Notifies the service's observers under the key parameter.
 */
package com.obvovan.mfc.ralvirex.model.data.print

internal fun PrinterServiceImpl.notifyParameterChanged() {
    this.notifyObservers("parameter")
}
