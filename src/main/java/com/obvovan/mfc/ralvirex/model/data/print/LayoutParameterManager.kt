/*
 * Extends LayoutParameterProvider with operations that read, replace, insert and remove layout
 * parameters addressed by an id and a target index, and clear them all.
 */
package com.obvovan.mfc.ralvirex.model.data.print

import com.galbeza.bloomsdk.print.caps.LayoutParameter
import com.galbeza.bloomsdk.print.caps.LayoutParameterProvider

interface LayoutParameterManager : LayoutParameterProvider {
    operator fun get(id: String, targetIndex: Int): Pair<LayoutParameter, LayoutParameter>?
    fun put(id: String, targetIndex: Int, parameter: LayoutParameter)
    fun add(id: String, targetIndex: Int, parameter: LayoutParameter)
    fun delete(id: String, targetIndex: Int)
    fun clear()
}
