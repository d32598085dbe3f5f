/*
 * Keeps layout parameters keyed by target index on top of the SDK's default provider. request
 * fills an entry on first use and returns the cached one after that. put, add and delete edit
 * entries and notify the weakly held listener. add and delete renumber the keys that follow the
 * change.
 */
package com.obvovan.mfc.ralvirex.model.data.print

import android.util.Size
import com.galbeza.bloomsdk.print.PrintScalingType
import com.galbeza.bloomsdk.print.caps.DefaultLayoutParameterProviderImpl
import com.galbeza.bloomsdk.print.caps.LayoutParameter
import com.galbeza.bloomsdk.print.caps.LayoutParameterListener
import com.galbeza.bloomsdk.print.caps.PrintLayout
import java.lang.ref.WeakReference

class LayoutParameterProviderImpl : LayoutParameterManager {
    private var layoutParameterListenerRef: WeakReference<LayoutParameterListener>? = null
    override var layoutParameterListener: LayoutParameterListener?
        get() = layoutParameterListenerRef?.get()
        set(value) {
            // Assigning null drops the listener; the weak reference also reads null once the
            // listener is collected.
            layoutParameterListenerRef = value?.let { WeakReference(it) }
        }

    private val provider = DefaultLayoutParameterProviderImpl()

    /**
     * In each pair, first is the current parameter and second is the value the entry was first
     * stored with; put changes only first.
     */
    private val layoutParameters = mutableMapOf<Int, Pair<LayoutParameter,LayoutParameter>>()

    override fun request(
        targetIndex: Int,
        pageIndex: Int,
        nupIndex: Int,
        imageSize: Size,
        physicalSize: Size,
        printableSize: Size,
        margin: Size,
        scalingType: PrintScalingType,
        layout: PrintLayout,
    ): LayoutParameter {
        // A cached entry wins over every other argument, so later size or layout changes never
        // reach an index that was already requested.
        val current = layoutParameters[targetIndex]?.first
        if (current != null) {
            return current
        }
        val new = provider.request(
            targetIndex, pageIndex, nupIndex,
            imageSize, physicalSize, printableSize,
            margin, scalingType, layout)
        layoutParameters[targetIndex] = Pair(new, new)
        return new
    }

    override fun get(
        id: String,
        targetIndex: Int,
    ) : Pair<LayoutParameter, LayoutParameter>? {
        // id plays no part in the lookup; only targetIndex selects the entry.
        return layoutParameters[targetIndex]
    }

    override fun put(
        id: String,
        targetIndex: Int,
        parameter: LayoutParameter,
    ) {
        val current = layoutParameters[targetIndex]
        // An index that was never requested or added is ignored, and the listener is not told.
        if (current != null) {
            layoutParameters[targetIndex] = Pair(parameter, current.second)
            layoutParameterListener?.onLayoutParameterChanged(id, targetIndex, parameter)
        }
    }

    override fun add(
        id: String,
        targetIndex: Int,
        parameter: LayoutParameter,
    ) {
        // Moves keys at or above targetIndex up by one first, so the new entry does not overwrite
        // an existing one.
        insertBlank(targetIndex, 1)
        layoutParameters[targetIndex] = Pair(parameter, parameter)
        layoutParameterListener?.onLayoutParameterAdded(id, targetIndex, parameter)
    }

    override fun delete(id: String, targetIndex: Int) {
        layoutParameters.remove(targetIndex)
        // Keys above the removed index move down by one, e.g. keys 0..3 with 1 deleted become
        // 0..2; nothing moves when the highest index was deleted.
        if (layoutParameters.size > 0) {
            val maxKey = layoutParameters.keys.max()!!
            if (targetIndex < maxKey) {
                shift(targetIndex)
            }
        }
        layoutParameterListener?.onLayoutParameterDeleted(id, targetIndex)
    }

    override fun clear() {
        layoutParameters.clear()
    }

    private fun shift(index: Int) {
        val keys = layoutParameters.keys.sorted()
        keys.forEach {
            val value = it
            if (value > index) {
                layoutParameters[value - 1] = layoutParameters[value]!!
            }
        }
        layoutParameters.remove(keys.last())
    }

    /**
     * Copies from the highest key downward so no value is overwritten before it moves, e.g. offset
     * 1, count 1 on keys 0,1,2 gives 0,2,3; a negative argument skips the shift.
     */
    private fun insertBlank(offset: Int, count: Int) {
        if (offset < 0 || count < 0)
            return
        layoutParameters.keys.sorted().reversed().forEach { index ->
            val value = index
            if (value >= offset) {
                layoutParameters[value + count] = layoutParameters[value]!! }
        }
        for (i in 0 until count) {
            layoutParameters.remove(offset + i)
        }
    }
}
