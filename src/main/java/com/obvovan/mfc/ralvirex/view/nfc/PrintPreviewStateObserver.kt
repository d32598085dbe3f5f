/*
 * Mirrors view-model state onto the NFC print preview's controls, with mode fixed at construction
 * choosing the value type. Mode 0 enables and dims the page-range menu item. Mode 1 drives the
 * progress indicator from a percentage, mode 2 sets the progress button's percentage text, and any
 * other mode sets the second FAB's opacity.
 */
package com.obvovan.mfc.ralvirex.view.nfc

import android.view.View
import androidx.lifecycle.Observer

class PrintPreviewStateObserver(
    val activity: NfcPrintPreviewActivity,
    val mode: Int,
) : Observer<Any?> {
    override fun onChanged(t: Any?) {
        when (mode) {
            0 -> {
                t as Boolean?
                activity.pageRangeMenuItem?.isEnabled = t!!
                // Drawable alpha runs from 0 to 255, so 255 is fully opaque and 178 is about 70%.
                // The safe calls skip this when the menu item or its icon is absent.
                activity.pageRangeMenuItem
                    ?.icon
                    ?.alpha = if (t!!) {
                        255
                    } else {
                        178
                    }
            }

            1 -> {
                t as Float?

                val cancelInitialIndex = t == 100f

                when {
                    t!! > 0f -> {
                        activity.binding.progressIndicator.isIndeterminate = false
                        // The fraction is dropped, so 42.7 shows as 42.
                        activity.binding.progressIndicator.progress = t.toInt()
                        if (cancelInitialIndex) {
                            // At 100 the full bar stays on screen for 500 ms before it is hidden.
                            activity.binding.progressIndicator.postDelayed(
                                {
                                    activity.binding.progressIndicator.hide()
                                },
                                500,
                            )
                        } else {
                            activity.binding.progressIndicator.visibility = View.VISIBLE
                        }
                    }

                    else -> {
                        // The bar switches to indeterminate only while it is not visible, so a
                        // visible determinate bar is not changed mid-display. A value of 0 or less
                        // always leaves the bar visible.
                        if (!activity.binding.progressIndicator.isIndeterminate && activity.binding.progressIndicator.visibility != View.VISIBLE) {
                            activity.binding.progressIndicator.isIndeterminate = true
                        }
                        activity.binding.progressIndicator.visibility = View.VISIBLE
                    }
                }
            }

            2 -> {
                // A value of 45 shows as "45%".
                t as Int?
                activity.binding.progressButton.progressText = "$t%"
            }

            else -> {
                t as Boolean
                // Only opacity is set here, and the FAB's enabled state is not touched.
                activity.binding.secondFab.alpha = when (t) {
                    true -> {
                        1.0f
                    }

                    else -> {
                        0.3f
                    }
                }
            }
        }
    }
}
