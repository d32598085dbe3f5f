/*
 * Applies LiveData values to the print preview screen, and selector decides how each value is
 * read. Selector 0 enables or disables the cancel button inside the progress button, 1 requests an
 * app review, and any other selector shows the value as percentage text.
 */
package com.obvovan.mfc.ralvirex.view.print

import android.widget.Button
import androidx.lifecycle.Observer
import com.obvovan.mfc.ralvirex.util.requestAppReview
import com.obvovan.mint.R

class PrintPreviewCancelObserver(
    private val activity: PrintPreviewActivity,
    private val selector: Int,
) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        when (selector) {
            0 -> {
                val value = value as Boolean

                activity.binding.printProgressButton.also {
                    it.findViewById<Button>(R.id.progress_cancel_button).isEnabled = value
                }
            }

            1 -> {
                val value = value as Boolean

                // The review is requested only for true while the activity is resumed, and
                // canPropose is then set back to false.
                if (value && activity.isResumed) {
                    activity.requestAppReview()

                    activity.viewModel.canPropose.value = false
                }
            }

            else -> {
                val value = value as Int?

                activity.binding.printProgressButton.progressText = "$value%"
            }
        }
    }
}
