/*
 * Handles clicks on the print preview, with the mode choosing the action. Mode 0 shows an
 * orientation popup anchored on the rotate button, shows or hides two of its items based on the
 * view model's print state and source type, and passes item clicks to PrintMenuItemClickListener
 * in mode 0. Any other mode opens the page range.
 */
package com.obvovan.mfc.ralvirex.view.print

import android.view.View
import android.widget.PopupMenu
import com.galbeza.bloomsdk.print.PrintSourceType
import com.obvovan.mfc.ralvirex.R

class PrintMenuClickListener(val activity: PrintPreviewActivity,
    val mode: Int) : View.OnClickListener {

    override fun onClick(v: View) {
        when (mode) {
            0 -> {
                activity.binding.rotateButton.let { view ->
                    val popup = PopupMenu(activity, view)
                    popup.inflate(R.menu.orientation_menu)

                    // The done item is shown only when printEnabled is exactly false and the
                    // source is neither PLUGIN nor PLUGIN_LABEL. A null printEnabled therefore
                    // hides it.
                    if (activity.viewModel.run { this.printEnabled.value == false && this.sourceType.value != PrintSourceType.PLUGIN && this.sourceType.value != PrintSourceType.PLUGIN_LABEL }) {
                        popup.menu.findItem(R.id.done_orientation).isVisible = true
                    } else {
                        popup.menu.findItem(R.id.done_orientation).isVisible = false
                    }

                    // A null sourceType does not equal COPY, so the show item stays visible until
                    // a COPY source is set.
                    if (activity.viewModel.sourceType.value != PrintSourceType.COPY) {
                        popup.menu.findItem(R.id.show_orientation).isVisible = true
                    } else {
                        popup.menu.findItem(R.id.show_orientation).isVisible = false
                    }
                    popup.setOnMenuItemClickListener(PrintMenuItemClickListener(activity, 0))
                    popup.show()
                }
            }
            else -> activity.openPageRange()
        }
    }
}
