/*
 * Shows a non-cancelable dialog with a title, an inflated guide layout and a single OK button.
 * Pressing OK passes this fragment's tag to the host activity, but only if that activity
 * implements the listener interface.
 */
package com.obvovan.mfc.ralvirex.view.dialog

import android.app.Dialog
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import com.obvovan.mfc.ralvirex.R

class CDLabelGuideDialogFragment : DialogFragment() {

    /**
     * Implemented by the host activity; the tag lets one activity tell apart the several dialogs
     * it may show.
     */
    interface CDLabelGuideDialogListener {
        fun onPositiveClicked(tag: String?)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val activity = activity ?: throw IllegalStateException("Activity cannot be null")
        isCancelable = false
        val view = View.inflate(activity, R.layout.layout_cd_label_guide_dialog, null)
        val builder = AlertDialog.Builder(activity)
        builder.setView(view)
        builder.setTitle(R.string.print_preview_label_print_title)
        builder.setPositiveButton(R.string.general_button_ok) { _, _ ->
            val listener = activity as? CDLabelGuideDialogListener
            listener?.onPositiveClicked(tag)
        }
        val dialog = builder.create()
        return dialog
    }
}
