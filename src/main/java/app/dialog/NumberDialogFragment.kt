/*
 * Asks for an integer in a dialog whose title, starting value and bounds come from the fragment's
 * arguments. The text field is filled with the saved value after recreation, or with the argument
 * value on first display. On OK, NumberConfirmListener takes the typed number, or the starting
 * value when the text is not a number, limits it to min..max and passes it to a
 * DispatchingFunction target. Cancel only closes the dialog.
 */
package app.dialog

import android.content.DialogInterface
import android.app.Dialog
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import app.callbacks.DispatchingFunction
import com.obvovan.mfc.ralvirex.R
import com.google.android.material.textfield.TextInputEditText

/**
 * Dialog fragment which asks the user to enter a numeric value.
 */
class NumberDialogFragment() : DialogFragment() {

    /**
     * Interface implemented by Activities which receive the number entered by the user.
     */
    interface NumberInputListener {
        fun onNumberSet(number: Int)
    }

    /**
     * The no-argument constructor leaves arguments unset, in which case the title is null and
     * every number is 0.
     */
    constructor(title: String, current: Int, min: Int, max: Int) : this() {
        arguments = Bundle().apply {
            putString("title", title)
            putInt("current", current)
            putInt("min", min)
            putInt("max", max)
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val activity = activity ?: throw IllegalStateException("Activity cannot be null")

        return AlertDialog.Builder(activity).apply {
            setTitle(arguments?.getString("title"))

            // getInt returns 0 for a missing key, so any saved bundle wins here even without
            // "current", giving 0.
            val current = savedInstanceState?.getInt("current") ?: arguments?.getInt("current") ?: 0
            // Without arguments both bounds are 0, so whatever is entered is clamped to 0.
            val min = arguments?.getInt("min") ?: 0
            val max = arguments?.getInt("max") ?: 0

            val target = DispatchingFunction(this@NumberDialogFragment, 3)

            val dialogView = View.inflate(
                context, R.layout.dialog_number_input, null)
            val numberInput = dialogView.findViewById<TextInputEditText>(R.id.dialog_number_input).apply {
                setText(current.toString(), TextView.BufferType.NORMAL)
            }
            setView(dialogView)

            // The starting value is passed so that empty or non-numeric input falls back to it
            // instead of failing.
            setPositiveButton(R.string.common_ok, NumberConfirmListener(numberInput, current, min, target, max))
            // A null listener means Cancel only dismisses, and nothing reaches the target.
            setNegativeButton(R.string.common_cancel, null)
        }.create()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)

        val alert = dialog ?: return

        val input = alert.findViewById<TextInputEditText>(R.id.dialog_number_input)

        // Empty or non-numeric text is saved as 0, so after recreation the field shows 0 rather
        // than the original value.
        outState.putInt("current", input.text.toString().toIntOrNull() ?: 0)
    }
}

/**
 * OK of [NumberDialogFragment]: the typed number, or [current] when the field holds no number,
 * brought into [min]..[max] and handed to [target].
 */
class NumberConfirmListener(
    private val input: TextInputEditText,
    private val current: Int,
    private val min: Int,
    private val target: (Any?) -> Any?,
    private val max: Int,
) : DialogInterface.OnClickListener {
    /**
     * Example with min 1 and max 10: the input "25" gives minOf(10, 25) = 10, then maxOf(1, 10) =
     * 10. The input "abc" uses current. If min exceeds max, the result is always min.
     */
    override fun onClick(dialog: DialogInterface?, which: Int) {
        val value = input.text?.toString()?.toIntOrNull() ?: current
        target(maxOf(min, minOf(max, value)))
    }
}
