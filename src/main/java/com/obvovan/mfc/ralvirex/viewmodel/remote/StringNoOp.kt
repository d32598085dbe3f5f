/*
 * Accepts a String and discards it, for places that require a callback.
 */
package com.obvovan.mfc.ralvirex.viewmodel.remote

internal class StringNoOp : (String) -> Unit {
    override fun invoke(value: String) { /* no op */
    }
}
