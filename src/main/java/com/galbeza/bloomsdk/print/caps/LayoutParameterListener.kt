/*
 * Callbacks that report a layout parameter being added, changed or deleted, keyed by id and target
 * index.
 */
package com.galbeza.bloomsdk.print.caps

interface LayoutParameterListener {
    fun onLayoutParameterAdded(id: String, targetIndex: Int, layoutParam: LayoutParameter)
    fun onLayoutParameterChanged(id: String, targetIndex: Int, layoutParam: LayoutParameter)
    fun onLayoutParameterDeleted(id: String, targetIndex: Int)
}
