/*
 * Supplies an array of device Function objects; implementations decide which ones.
 */
package com.obvovan.mfc.ralvirex.model.factory

import com.galbeza.bloomsdk.device.Function

interface FunctionFactory {
    fun create(): Array<Function>
}
