/*
 * Shows one release note in a dialog that cannot be cancelled. The note travels in the fragment's
 * arguments, and onCreateDialog binds it into an inflated layout with a horizontal image pager.
 * Dismissal is reported to the host activity when it implements the general dialog listener.
 */
package com.obvovan.mfc.ralvirex.view.dialog

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle

import androidx.appcompat.app.AlertDialog
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.LinearLayoutManager

import com.obvovan.mfc.ralvirex.R
import com.obvovan.mfc.ralvirex.databinding.LayoutItemReleaseNoteBinding
import com.obvovan.mfc.ralvirex.model.releasenote.ReleaseNote
import com.obvovan.mfc.ralvirex.view.info.InfoImageResourceAdapter

class ReleaseNoteDialogFragment(): DialogFragment() {

    companion object {
        const val TAG = "MainActivity.ReleaseNoteDialog"
    }

    /**
     * Keeps the note in arguments rather than a field, so it survives recreation through the
     * no-argument constructor.
     */
    constructor(note: ReleaseNote): this() {
        arguments = Bundle().apply {
            putSerializable("note", note)
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // With no attached activity this throws IllegalStateException instead of returning a
        // dialog.
        return activity?.let {
            // Back presses and outside touches cannot close the dialog, so the OK button is the
            // only way out.
            isCancelable = false
            val binding = DataBindingUtil.inflate<LayoutItemReleaseNoteBinding>(layoutInflater, R.layout.layout_item_release_note, null, false).apply {
                imageAdapter = InfoImageResourceAdapter()
                imagePager.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
                executePendingBindings()
                // A missing "note" argument leaves vm null, and a value of another type throws
                // ClassCastException here.
                vm = arguments?.getSerializable("note") as ReleaseNote?
                dialog = true
            }

            AlertDialog.Builder(it).apply {
                setView(binding.root)
                setTitle(R.string.release_note_dialog_title)
                setPositiveButton(R.string.general_button_ok) { _, _ -> /* do nothing here */ }
            }.create()
        }?:throw(IllegalStateException("Activity cannot be null"))
    }

    override fun onDismiss(dialog: DialogInterface) {
        // After the base dismissal, TAG is reported only if the activity implements
        // GeneralAlertDialogListener.
        super.onDismiss(dialog)
        (activity as? GeneralAlertDialogFragment.GeneralAlertDialogListener)?.onDismiss(TAG)
    }
}
