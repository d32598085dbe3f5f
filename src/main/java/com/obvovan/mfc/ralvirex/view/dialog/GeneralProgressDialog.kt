/*
 * Shows a dialog with a progress layout whose text is the given message, plus optional positive,
 * negative and neutral buttons. Instances come from newInstance, which stores the message and
 * button titles in the arguments bundle that onCreateDialog reads back with requireArguments.
 * Clicks and dismissal are reported to the host activity through the listener interface declared
 * in GeneralAlertDialogFragment, so one activity can handle both dialog kinds by tag.
 */
package com.obvovan.mfc.ralvirex.view.dialog

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import com.obvovan.mfc.ralvirex.R

open class GeneralProgressDialog : DialogFragment() {

    companion object {

        /**
         * Use this instead of the bare constructor, because without arguments onCreateDialog
         * throws from requireArguments.
         */
        fun newInstance(message: String, positiveTitle: String? = null, negativeTitle: String? = null, neutralTitle: String? = null): GeneralProgressDialog {
            val dialog = GeneralProgressDialog()
            dialog.arguments = Bundle().apply {
                putString("message", message)
                putString("positiveTitle", positiveTitle)
                putString("negativeTitle", negativeTitle)
                putString("neutralTitle", neutralTitle)
            }
            return dialog
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val b = requireArguments()

        val message = b.getString("message")
        val positiveTitle = b.getString("positiveTitle")

        // requireActivity throws if the fragment is not attached, so the dialog can only be built
        // while it is hosted.
        val activity = requireActivity()
        val builder = AlertDialog.Builder(activity)
        val inflater = activity.layoutInflater
        val dialogView = inflater.inflate(R.layout.layout_general_progress_dialog, null)

        dialogView.findViewById<TextView>(R.id.progress_message).text = message

        builder.setView(dialogView)


        builder.setPositiveButton(positiveTitle) { _, _ -> clickPositive() }

        b.getString("positiveTitle")?.let {
            builder.setPositiveButton(it) { _, _ -> clickPositive() }
        }

        // A negative or neutral button appears only when its title was passed to newInstance.
        b.getString("negativeTitle")?.let {
            builder.setNegativeButton(it) { _, _ -> clickNegative() }
        }

        b.getString("neutralTitle")?.let {
            builder.setNeutralButton(it) { _, _ -> clickNeutral() }
        }

        return builder.create()
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)

        val listener = activity as? GeneralAlertDialogFragment.GeneralAlertDialogListener
        listener?.onDismiss(tag)
    }

    /**
     * Open so that subclasses can replace the default report to the activity.
     */
    protected open fun clickPositive() {
        val listener = activity as? GeneralAlertDialogFragment.GeneralAlertDialogListener
        listener?.onPositiveClicked(tag)
    }

    protected open fun clickNegative() {
        val listener = activity as? GeneralAlertDialogFragment.GeneralAlertDialogListener
        listener?.onNegativeClicked(tag)
    }

    protected open fun clickNeutral() {
        val listener = activity as? GeneralAlertDialogFragment.GeneralAlertDialogListener
        listener?.onNeutralClicked(tag)
    }

}
