package com.obvovan.mfc.ralvirex.view.nfc

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.obvovan.mfc.ralvirex.util.CommonUtils

/**
 * The layout manager for the print preview.
 *
 * @param activity The reference to the [NfcPrintPreviewActivity].
 * @param defaultScaling The default [NfcPrintPreviewScaling].
 * @param adapter An instance of [NfcPreviewAdapter].
 * @constructor Create the layout manager with the given parameters.
 */
class NfcPrintPreviewLayoutManager
    constructor(
        activity: NfcPrintPreviewActivity,
        defaultScaling: NfcPrintPreviewScaling,
        adapter: NfcPrintPreviewListAdapter,
    ) : GridLayoutManager(activity, defaultScaling.spanCountPhone, defaultScaling.scroll, false) {
    private val adapter: NfcPrintPreviewListAdapter

    var currentScaling: NfcPrintPreviewScaling
        private set

    // Span count follows the device: tablets use the portrait or landscape count for the current
    // orientation, and phones always use the phone count.
    fun setScaling(value: NfcPrintPreviewScaling) {
        currentScaling = value
        val span = if (CommonUtils.isTablet()) {
            if (CommonUtils.isPortrait()) {
                value.spanCountTabletPort
            } else {
                value.spanCountTabletLand
            }
        } else {
            value.spanCountPhone
        }
        adapter.columnCount = span
        adapter.notifyDataSetChanged()
        // The adapter is marked portrait when the list scrolls horizontally.
        adapter.isHorizontal = currentScaling.scroll == RecyclerView.HORIZONTAL
        adapter.notifyDataSetChanged()
        // The adapter's columns are set before the manager's orientation and span change.
        setOrientation(value.scroll)
        setSpanCount(span)
    }

    // The adapter must be assigned before setScaling, which uses it. The constructor passed the
    // phone span count, and setScaling replaces it with the tablet count on tablets.
    init {
        this.adapter = adapter
        currentScaling = defaultScaling
        setScaling(defaultScaling)
    }
}
