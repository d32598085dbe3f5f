package com.obvovan.mfc.ralvirex.view.print

import android.app.Dialog
import android.os.Bundle
import android.view.View
import android.widget.RadioButton
import android.widget.RadioGroup
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import com.galbeza.bloomsdk.print.caps.PrintAvoidCutEdgeOption
import com.obvovan.mfc.ralvirex.R
import com.obvovan.mfc.ralvirex.extension.ViewClickHandler

/**
 * Dialog to switch option "Avoid Cut Edge".
 */
class AvoidCutEdgeDialogFragment : DialogFragment() {
    companion object {
        /**
         * Extra indicating option "Avoid Cut Edge".
         */
        const val EXTRA_AVOID_CUT_EDGE = "AvoidCutEdge"
    }

    /**
     * Interface defined to inform listeners about changing options.
     */
    interface AvoidCutEdgeListener {
        /**
         * Callback invoked when user confirms changing.
         *
         * @param option
         *  New [PrintAvoidCutEdgeOption] selected by user.
         */
        fun onOptionSelected(option: PrintAvoidCutEdgeOption)
    }

    /**
     * Requires a host activity and arguments; without either, checkNotNull throws
     * IllegalStateException with the given message.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val activity = checkNotNull(this.activity) {
            "Activity cannot be null"
        }
        val arguments = checkNotNull(this.arguments) {
            "No arguments"
        }
        val view = View.inflate(activity, R.layout.dialog_avoid_cut_edge, null)
        val offView = view.findViewById<RadioButton>(R.id.avoid_cut_edge_off).apply {
            this.setOnClickListener(
                AvoidCutEdgeOffClickListener(activity, this@AvoidCutEdgeDialogFragment),
            )
        }
        val onView = view.findViewById<RadioButton>(R.id.avoid_cut_edge_on).apply {
            this.setOnClickListener(
                ViewClickHandler(activity, this@AvoidCutEdgeDialogFragment, 1),
            )
        }
        // A missing key reads as 0 through getInt, and any int matching no option falls back to
        // OFF, so exactly one button starts checked.
        with(arguments.getInt(EXTRA_AVOID_CUT_EDGE)) {
            PrintAvoidCutEdgeOption.values().find {
                it.value == this
            } ?: PrintAvoidCutEdgeOption.OFF
        }.let {
            offView.isChecked = it == PrintAvoidCutEdgeOption.OFF
            onView.isChecked = it == PrintAvoidCutEdgeOption.ON
        }
        val dialog = AlertDialog.Builder(activity)
            .setTitle(0x7F11042A)
            .setView(view)
            .setNegativeButton(0x7F1102D4, null)
            .create()
        // Back presses and outside taps do not dismiss the dialog.
        this.isCancelable = false
        return dialog
    }

    /**
     * Stores the checked option's int value; no checked button or an unknown id is stored as OFF.
     * If the dialog is null, nothing is stored.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        dialog?.apply {
            this.findViewById<RadioGroup>(R.id.avoid_cut_edge_group).checkedRadioButtonId.let {
                when (it) {
                    R.id.avoid_cut_edge_on -> PrintAvoidCutEdgeOption.ON.value
                    R.id.avoid_cut_edge_off -> PrintAvoidCutEdgeOption.OFF.value
                    else -> PrintAvoidCutEdgeOption.OFF.value
                }
            }.apply {
                outState.putInt(EXTRA_AVOID_CUT_EDGE, this)
            }
        }
        super.onSaveInstanceState(outState)
    }
}
