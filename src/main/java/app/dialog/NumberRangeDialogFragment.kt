/*
 * Asks for a whole-number range bounded by the min and max arguments and reports it to the host
 * activity. onCreateDialog builds an AlertDialog whose two text fields share one
 * TextChangeWatcher. Every edit runs RangeTextValidator, which writes its result into canApply and
 * enables or disables OK. canApply is saved and restored along with the typed numbers, and onStart
 * applies it to OK once the button exists. OK goes through ApplyRangeListener with kind 1, which
 * calls onRangeSet on the activity.
 */
package app.dialog

import android.content.DialogInterface
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import android.app.Dialog
import com.obvovan.mfc.ralvirex.R
import com.google.android.material.textfield.TextInputEditText

class NumberRangeDialogFragment : DialogFragment() {
    /**
     * The host activity implements this to receive the range; tag is the fragment's tag, passed
     * through by ApplyRangeListener.
     */
    interface OnRangeSetListener {
        fun onRangeSet(
            min: Int,
            max: Int,
            tag: String?
        )
    }

    // Re-runs the range validation whenever one of the two fields changes.
    class TextChangeWatcher(val callback: RangeTextValidator) : TextWatcher {
        override fun afterTextChanged(s: Editable) {
            callback.invoke()
        }

        override fun beforeTextChanged(
            s: CharSequence,
            start: Int,
            count: Int,
            after: Int
        ) {
        }

        override fun onTextChanged(
            s: CharSequence,
            start: Int,
            before: Int,
            count: Int
        ) {
        }
    }


    /**
     * Written by RangeTextValidator. It stays false until valid input is typed, so OK starts
     * disabled.
     */
    var canApply: Boolean = false

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val activity = activity ?: throw IllegalStateException("Activity cannot be null")
        val arguments = arguments ?: throw IllegalStateException("No args")

        val gv = View.inflate(context, R.layout.view_number_range_dialog, null)
        val minText = gv.findViewById<TextInputEditText>(R.id.fromText)
        val maxText = gv.findViewById<TextInputEditText>(R.id.toText)
        // Both bounds are required and must be non-negative. A missing key reads as -1, and
        // error() then throws IllegalStateException, as it does for any negative value.
        val min = arguments.getInt("min", -1).takeIf { it >= 0 } ?: error("No min")
        val max = arguments.getInt("max", -1).takeIf { it >= 0 } ?: error("No max")

        // Bundle.getInt gives 0 for a key that was not saved, and onSaveInstanceState saves a
        // field only when it held a whole number.
        savedInstanceState?.let {
            minText.setText(it.getInt("from").toString(), TextView.BufferType.NORMAL)
        }

        savedInstanceState?.let {
            maxText.setText(it.getInt("to").toString(), TextView.BufferType.NORMAL)
        }

        // The texts above are set before the watchers are added, so restoring them does not
        // revalidate; the saved flag is restored instead.
        savedInstanceState?.let {
            canApply = it.getBoolean("canApply")
        }

        val dialog = AlertDialog.Builder(activity)
            .setTitle(R.string.set_time)
            .setView(gv)
            .setPositiveButton(R.string.ok, ApplyRangeListener(minText, maxText, this, 1))
            .setNegativeButton(R.string.cancel, CancelClickListener())
            .create()

        // One watcher serves both fields, so a change in either field rechecks the pair together.
        val validator = TextChangeWatcher(RangeTextValidator(minText, maxText, this, min, max, dialog))

        minText.addTextChangedListener(validator)
        maxText.addTextChangedListener(validator)

        return dialog
    }

    /**
     * Reads the fields through the dialog. When there is no dialog, only canApply is saved.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        (dialog)?.also { d ->
            d.findViewById<TextInputEditText>(R.id.fromText).also { min ->
                min.text?.toString()?.also { txt ->
                    txt.toIntOrNull()?.also { outState.putInt("from", it) }
                }
            }
            d.findViewById<TextInputEditText>(R.id.toText).also { min ->
                min.text?.toString()?.also { txt ->
                    txt.toIntOrNull()?.also { outState.putInt("to", it) }
                }
            }
        }
        outState.putBoolean("canApply", canApply)
        super.onSaveInstanceState(outState)
    }

    /**
     * super.onStart shows the dialog, and AlertDialog creates its buttons only then, so getButton
     * must come after it. Before that call, getButton returns null.
     */
    override fun onStart() {
        super.onStart()

        (dialog as? AlertDialog)?.also { dialog ->
            dialog.getButton(AlertDialog.BUTTON_POSITIVE)?.also { positiveButton ->
                positiveButton.isEnabled = canApply
            }
        }
    }
}

/**
 * Enables OK of [NumberRangeDialogFragment] only while both fields hold whole numbers with
 * [min] <= from <= to <= [max].
 */
class RangeTextValidator(
    private val fromText: TextInputEditText,
    private val toText: TextInputEditText,
    private val fragment: NumberRangeDialogFragment,
    private val min: Int,
    private val max: Int,
    private val dialog: AlertDialog,
) : () -> Unit {
    /**
     * Example with min 1 and max 10: from 3 and to 7 give true, while from 8 and to 7 give false.
     * An empty or non-numeric field parses to null and gives false.
     */
    override fun invoke() {
        val from = fromText.text?.toString()?.toIntOrNull()
        val to = toText.text?.toString()?.toIntOrNull()
        fragment.canApply = from != null && to != null && from >= min && from <= to && to <= max
        // getButton is null until the dialog is shown, so edits made before then only update
        // canApply, which onStart applies later.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE)?.isEnabled = fragment.canApply
    }
}

/**
 * OK of the range dialogs: kind 0 reports the hours of [TimeRangeDialogFragment], kind 1 the
 * numbers of [NumberRangeDialogFragment], to the host activity. A field without a number reports
 * nothing.
 */
class ApplyRangeListener(
    private val fromText: TextInputEditText,
    private val toText: TextInputEditText,
    private val fragment: DialogFragment,
    private val kind: Int,
) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        // No range check happens here. For kind 1, the range rule holds only through the OK
        // button's enabled state, and kind 0 has no check at all.
        val from = fromText.text?.toString()?.toIntOrNull() ?: return
        val to = toText.text?.toString()?.toIntOrNull() ?: return
        when (kind) {
            // If the activity does not implement the matching listener, the as? cast yields null
            // and the click reports nothing.
            0 -> (fragment.activity as? TimeRangeDialogFragment.OnTimeRangeSetListener)?.onTimeRangeSet(from, to)
            else -> (fragment.activity as? NumberRangeDialogFragment.OnRangeSetListener)?.onRangeSet(from, to, fragment.tag)
        }
    }
}

/** Cancel of the range and week-day dialogs: cancels the dialog, so nothing is reported. */
class CancelClickListener : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        dialog?.cancel()
    }
}
