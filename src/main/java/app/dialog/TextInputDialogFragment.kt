/*
 * Shows a one-line text field prefilled with either the saved text or the "current" argument,
 * optionally limited to "maxLength" characters. On OK, InputButtonListener with kind 1 calls the
 * ObserverAction target with the field's text, or "" when the text is null. Cancel only dismisses.
 * onSaveInstanceState stores the typed text under "current" so that onCreateDialog can restore it.
 */
package app.dialog

import android.app.Dialog
import android.os.Bundle
import android.text.InputFilter
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import app.ui.observe.ObserverAction
import com.obvovan.mfc.ralvirex.R
import com.google.android.material.textfield.TextInputEditText

/**
 * Dialog fragment for one-line text input.
 */
class TextInputDialogFragment : DialogFragment() {
    /**
     * Interface implemented by Activities which receive text entered as part of a text input
     * dialog.
     */
    interface TextInputListener {
        fun onTextEntered(text: String)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val ctx = activity ?: throw IllegalStateException("Activity cannot be null")

        return AlertDialog.Builder(ctx).apply {
            val title = arguments?.getString("title")
            setTitle(title)

            // getString yields null for a missing key, so the chain falls through to the argument
            // and then to the empty string.
            val current = savedInstanceState?.getString("current")
                ?: arguments?.getString("current")
                ?: ""

            // A missing argument or 0 means no length limit.
            val maxLength = arguments?.getInt("maxLength") ?: 0

            // InputButtonListener kind 1 casts its first argument to (Any?) -> Any?, so this
            // target must be callable that way or OK throws ClassCastException.
            val target = ObserverAction(this@TextInputDialogFragment, 1)

            val dialogView = View.inflate(
                context, R.layout.dialog_text_input, null)
            val textInput = dialogView.findViewById<TextInputEditText>(R.id.dialog_text_input).apply {
                setText(current, TextView.BufferType.NORMAL)

                if (maxLength > 0) {
                    // setFilters replaces any filters already on the field. With maxLength 20,
                    // typed or pasted text is cut at 20 characters.
                    setFilters(arrayOf<InputFilter>(InputFilter.LengthFilter(maxLength)))
                }
            }

            setView(dialogView)

            setPositiveButton(R.string.common_ok, InputButtonListener(1, target, textInput))
            // A null listener makes Cancel only close the dialog, and the target is not called.
            setNegativeButton(R.string.common_cancel, null)
        }.create()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)

        val alert = dialog ?: return

        val input = alert.findViewById<TextInputEditText>(R.id.dialog_text_input)
        val current = input.text.toString()

        // Saved under the same "current" key that the argument uses, and read first when the
        // dialog is rebuilt.
        outState.putString("current", current)
    }
}
