/*
 * Applies preview-layout changes to the NFC print preview activity, and the constructor's mode
 * selects the value type. Mode 0 takes a scaling value and does one of two things. It either opens
 * the current page's preview, or it switches the RecyclerView's layout manager, snapping and
 * scroll listener to the new scaling. Mode 1 starts or cancels the progress button, and any other
 * mode enables or disables the cancel button inside it.
 */
package com.obvovan.mfc.ralvirex.view.nfc

import android.widget.Button
import androidx.lifecycle.Observer
import com.obvovan.mfc.ralvirex.util.CommonUtils

class PrintLayoutObserver(
    val activity: NfcPrintPreviewActivity,
    val mode: Int,
) : Observer<Any?> {
    override fun onChanged(t: Any?) {
        when (mode) {
            0 -> {
                // Without an NfcPrintPreviewLayoutManager the whole branch returns early,
                // including the PREVIEW case.
                t as NfcPrintPreviewScaling?

                val layoutManager = activity.binding.recyclerView.layoutManager as? NfcPrintPreviewLayoutManager
                    ?: return

                if (t == NfcPrintPreviewScaling.PREVIEW) {
                    // A negative page index is clamped to 0 before the lookup. getOrNull then
                    // skips the callback when the index is past the last image or no images are
                    // loaded.
                    activity.currentPage = activity.currentPage.coerceAtLeast(0)
                    activity.viewModel.previewImages.value?.getOrNull(activity.currentPage)?.let(activity::onPreviewOpened)
                } else {
                    if (t == NfcPrintPreviewScaling.SLIDE && !CommonUtils.isTablet()) {
                        // Removing the listener before adding it keeps it registered only once,
                        // even when SLIDE arrives repeatedly.
                        activity.binding.recyclerView.removeOnScrollListener(activity.snapPagerScrollListener)
                        activity.binding.recyclerView.addOnScrollListener(activity.snapPagerScrollListener)
                        activity.pagerSnapHelper.attachToRecyclerView(activity.binding.recyclerView)
                    } else {
                        activity.binding.recyclerView.removeOnScrollListener(activity.snapPagerScrollListener)
                        activity
                            .pagerSnapHelper
                            .attachToRecyclerView(null)
                    }

                    // currentScaling still holds the previous value here because setScaling runs
                    // later, so moving that call above this check would stop it from ever
                    // matching.
                    if (layoutManager.currentScaling == NfcPrintPreviewScaling.MATRIX && t == NfcPrintPreviewScaling.SLIDE) {
                        // リスナーを一度外して設定し直す
                        val adapter = activity.binding.listener
                        // Sets the binding's listener to null and then back to the same object.
                        activity.binding.listener = null
                        activity.binding.listener = adapter
                    }

                    layoutManager.setScaling(t!!)
                    activity.binding.recyclerView.invalidate()
                }
            }

            1 -> {
                // Any value other than true cancels the progress button.
                t as Boolean
                when (t) {
                    true -> {
                        activity.binding.progressButton.start()
                    }

                    else -> {
                        activity.binding.progressButton.cancel()
                    }
                }
            }

            else -> {
                t as Boolean?
                val button = activity.binding.progressButton.findViewById<Button>(
                    com.obvovan.mint.R.id.progress_cancel_button
                )
                // Expects a non-null Boolean, since t!! throws otherwise.
                button.isEnabled = t!!
            }
        }
    }
}
