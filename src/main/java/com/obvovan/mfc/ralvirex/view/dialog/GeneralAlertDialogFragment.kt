/*
 * Builds an alert dialog whose title, message and up to three buttons come from constructor values
 * kept in the fragment's arguments bundle. The init block writes every value into arguments, and
 * onCreateDialog reads them back, preferring a resource id over a plain string for each text. Each
 * button click goes through an open click method that subclasses may override. By default, every
 * click and the dismissal are reported to the host activity through the listener interface, keyed
 * by this fragment's tag.
 */
package com.obvovan.mfc.ralvirex.view.dialog

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment

open class GeneralAlertDialogFragment(
        titleId: Int? = null,
        messageId: Int? = null,
        title: String? = null,
        message: String? = null,
        positiveTitle: String? = null,
        negativeTitle: String? = null,
        neutralTitle: String? = null,
        positiveTitleId: Int? = null,
        negativeTitleId: Int? = null,
        neutralTitleId: Int? = null,
        cancelable: Boolean = true
) : DialogFragment() {

    interface GeneralAlertDialogListener {
        fun onDismiss(tag: String?)
        fun onPositiveClicked(tag: String?)
        fun onNegativeClicked(tag: String?)
        fun onNeutralClicked(tag: String?)
    }

    /**
     * Null resource ids are stored as 0, which onCreateDialog treats as unset; for example,
     * titleId = null with title = "Save" stores titleId 0, so the dialog shows "Save".
     */
    init {
        arguments = Bundle().apply {
            putString("title", title)
            putString("message", message)
            putInt("titleId", titleId ?: 0)
            putInt("messageId", messageId ?: 0)
            putString("positiveTitle", positiveTitle)
            putString("negativeTitle", negativeTitle)
            putString("neutralTitle", neutralTitle)
            putInt("positiveTitleId", positiveTitleId ?: 0)
            putInt("negativeTitleId", negativeTitleId ?: 0)
            putInt("neutralTitleId", neutralTitleId ?: 0)
            putBoolean("cancelable", cancelable)
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val activity = activity ?: throw IllegalStateException("Activity cannot be null")
        val b = arguments ?: throw IllegalStateException("No arguments")

        isCancelable = b.getBoolean("cancelable", true)

        val builder = AlertDialog.Builder(activity)

        // A nonzero id wins over the string, and if both are absent no title is set.
        b.getInt("titleId", 0).let {
            if (it != 0) builder.setTitle(it)
            else b.getString("title")?.let { builder.setTitle(it) }
        }

        b.getInt("messageId", 0).let {
            if (it != 0) builder.setMessage(it)
            else b.getString("message")?.let { builder.setMessage(it) }
        }

        // A button is added only when its id or its text is given, so passing nothing for the
        // negative and neutral buttons gives a single-button dialog.
        b.getInt("positiveTitleId").let {
            if (it != 0) builder.setPositiveButton(it) { _, _ -> clickPositive() }
            else b.getString("positiveTitle")?.let { builder.setPositiveButton(it) { _, _ -> clickPositive() } }
        }

        b.getInt("negativeTitleId").let {
            if (it != 0) builder.setNegativeButton(it) { _, _ -> clickNegative() }
            else b.getString("negativeTitle")?.let { builder.setNegativeButton(it) { _, _ -> clickNegative() } }
        }

        b.getInt("neutralTitleId").let {
            if (it != 0) builder.setNeutralButton(it) { _, _ -> clickNeutral() }
            else b.getString("neutralTitle")?.let { builder.setNeutralButton(it) { _, _ -> clickNeutral() }}
        }

        return builder.create()
    }

    /**
     * AlertDialog buttons dismiss the dialog after their handler runs, so a listener sees the
     * click callback first and then onDismiss.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)

        val listener = activity as? GeneralAlertDialogListener
        listener?.onDismiss(this.tag)
    }

    protected open fun clickPositive() {
        val listener = activity as? GeneralAlertDialogListener
        listener?.onPositiveClicked(this.tag)
    }

    protected open fun clickNegative() {
        val listener = activity as? GeneralAlertDialogListener
        listener?.onNegativeClicked(this.tag)
    }

    protected open fun clickNeutral() {
        val listener = activity as? GeneralAlertDialogListener
        listener?.onNeutralClicked(tag)
    }

}
