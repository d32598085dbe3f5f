/*
 * Applies LiveData values to the print preview screen, and selector decides what each value means.
 * Selector 0 enables the execute button, 1 enables the print menu item and dims its icon, 2
 * switches the page list's scaling mode, and any other selector drives the progress bar. When
 * scaling changes to a non-PREVIEW mode, the code first sets up or removes the snap listener and
 * the PagerSnapHelper, then stores the mode on PrintPreviewLayoutManager and invalidates the list.
 */
package com.obvovan.mfc.ralvirex.view.print

import android.view.View
import android.widget.Button
import androidx.lifecycle.Observer
import com.obvovan.mfc.ralvirex.util.CommonUtils
import com.obvovan.mint.R

class PrintPreviewStateObserver(
    private val activity: PrintPreviewActivity,
    private val selector: Int,
) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        when (selector) {
            0 -> {
                val value = value as Boolean

                activity.binding.printProgressButton.also {
                    it.findViewById<Button>(R.id.progress_execute_button).isEnabled = value
                }
            }

            1 -> {
                val value = value as Boolean?

                activity.printMenuItem?.isEnabled = value!!
                activity.printMenuItem?.icon?.also {
                    // 255 is fully opaque; 178 is 178 / 255, about 70 percent, so a disabled
                    // item's icon looks faded.
                    it.alpha = if (value!!) {
                        255
                    } else {
                        178
                    }
                }
            }

            2 -> {
                val value = value as PrintPreviewScaling?

                activity.binding.pageList.layoutManager?.let {
                    it as? PrintPreviewLayoutManager

                }?.also {
                    // For PREVIEW the layout manager's scaling is not changed; the selected page
                    // is opened through onPageLongClick instead.
                    if (value == PrintPreviewScaling.PREVIEW) {
                        // Clamps the index to at least 0, so -1 becomes page 0; an index past the
                        // end of previewImages finds no page, and nothing is opened.
                        activity.selectedIndex = Math.max(
                            activity.selectedIndex,
                            0,
                        )
                        activity.viewModel.previewImages.value?.getOrNull(
                            activity.selectedIndex
                        )?.also {
                            activity.onPageLongClick(it)
                        }
                    } else {
                        // Page snapping is attached for SLIDE on non-tablet devices; every other
                        // case removes the listener and detaches the helper.
                        if (value == PrintPreviewScaling.SLIDE && !CommonUtils.isTablet()) {
                            activity.binding.pageList.apply {
                                // Removing before adding keeps the same listener from being
                                // registered twice when SLIDE is emitted more than once.
                                removeOnScrollListener(activity.snapListener)
                                addOnScrollListener(activity.snapListener)
                            }
                            activity.pagerSnapHelper.attachToRecyclerView(activity.binding.pageList)
                        } else {
                            activity.run {
                                binding.pageList.removeOnScrollListener(snapListener)
                            }
                            activity.pagerSnapHelper.attachToRecyclerView(null)
                        }
                        // it.scaling still holds the previous mode here, so this detects a change
                        // from MATRIX to SLIDE; the assignment below must stay after this check.
                        if (it.scaling == PrintPreviewScaling.MATRIX && value == PrintPreviewScaling.SLIDE) {
                            // Re-bind the current listener so the binding refreshes
                            activity.binding.run {
                                val current = listener
                                setListener(null)
                                setListener(current)
                            }
                        }
                        it.scaling = value!!
                        activity.binding.pageList.invalidate()
                    }
                }
            }

            else -> {
                val value = value as Float
                // The value is a percentage. Above 0 the bar is determinate, and toInt truncates,
                // so 42.7 shows 42. Exactly 100 hides the bar after 500 ms.
                val complete = 100f == value

                if (value > 0f) {
                    with(activity.binding.progressIndicator) {
                        isIndeterminate = false
                        progress = value.toInt()
                    }

                    if (complete) {
                        activity.binding.progressIndicator.postDelayed(
                            {
                                activity.binding.progressIndicator.visibility = View.INVISIBLE
                            },
                            500L /* msec */,
                        )
                    } else {
                        activity.binding.progressIndicator.visibility = View.VISIBLE
                    }
                } else {
                    // For 0 or below, a determinate bar becomes indeterminate only when it is not
                    // visible, so a bar already showing progress keeps its mode; the bar is made
                    // visible either way.
                    if (!activity.binding.progressIndicator.isIndeterminate) {
                        if (activity.binding.progressIndicator.visibility != View.VISIBLE) {
                            activity.binding.progressIndicator.isIndeterminate = true
                        }
                    }

                    activity.binding.progressIndicator.visibility = View.VISIBLE
                }
            }
        }
    }
}
