/*
 * Sends observers the key "parameter" and changes no state.
 */
package com.obvovan.mfc.ralvirex.model.data.print

/**
 * "parameter" を通知する。
 */
fun PrinterServiceImpl.notifyParameterMissing() {
    notifyObservers("parameter")
}
