/*
 * Memoizes print capabilities per page index. The first request for a page computes them with
 * PrintScaler and stores the result twice, as an editable current value and an untouched original.
 * Later edits replace only the current value and are reported to a listener held through a weak
 * reference, so the cache does not keep the listener alive. Removing a page renumbers the later
 * entries, so they keep their order with one lower index each.
 */
package com.obvovan.mfc.ralvirex.model.data.print

import android.util.Size

import com.galbeza.bloomsdk.print.PrintScalingType
import com.galbeza.bloomsdk.print.caps.PrintCapabilities
import com.galbeza.bloomsdk.print.caps.PrintLayout

import java.lang.ref.WeakReference
import java.util.LinkedHashMap

import kotlin.Pair
import print.layout.PrintCapsFactory
import printparam.PrintCapsListener
import print.layout.PrintScaler

class PrintCapabilityCache : PrintCapsFactory {

    val calculator: PrintScaler = PrintScaler()
    var listener: WeakReference<PrintCapsListener>? = null
    val cache =
        LinkedHashMap<Int, Pair<PrintCapabilities, PrintCapabilities>>()

    override fun setListener(
        listener: PrintCapsListener,
    ) {
        this.listener = WeakReference(listener)
    }

    override fun getCapability(
        pageId: Int,
        deviceDpi: Int,
        userDpi: Int,
        pixelSize: Size?,
        physicalSize: Size,
        printableSize: Size,
        margin: Size,
        scalingType: PrintScalingType,
        layout: PrintLayout,
    ): PrintCapabilities {
        // A cached page returns its current value and ignores every other argument, even if the
        // sizes or layout now differ.
        cache[pageId]?.first?.let {
            return it
        }

        val computed = calculator.getCapability(
            pageId,
            deviceDpi,
            userDpi,
            pixelSize,
            physicalSize,
            printableSize,
            margin,
            scalingType,
            layout,
        )

        cache[pageId] = Pair(computed, computed)
        return computed
    }

    fun updateCapability(
        id: String,
        pageId: Int,
        parameter: PrintCapabilities,
    ) {
        // Pages never fetched are ignored, and no listener is called for them.
        cache[pageId]?.let {
            cache[pageId] = Pair(parameter, it.second)
            listener?.get()?.onParameterChanged(id, pageId, parameter)
        }
    }

    fun removeParameter(
        pageId: Int,
        id: String,
    ) {
        cache.remove(pageId)
        // Pages after the removed id shift down by one. Keys 3,4,5, remove 1:
        // 3→2, 4→3, 5→4, then 5 is dropped.
        if (cache.keys.any { it > pageId }) {
            // Ascending order matters: each key moves into the slot just freed below it, so no
            // entry is overwritten.
            val keys = cache.keys.filter { it > pageId }.sorted()
            keys.forEach { i ->
                cache[i - 1] = cache.remove(i)!!
            }
        }
        listener?.get()?.onParameterRemoved(id)
    }
}
