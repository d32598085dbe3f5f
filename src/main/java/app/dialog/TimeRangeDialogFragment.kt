/*
 * Asks for a start hour and an end hour in two text fields and reports them to the host activity
 * through OnTimeRangeSetListener. The fields are filled from the startTime and endTime arguments,
 * or from saved state after recreation. onSaveInstanceState writes back whatever whole numbers the
 * fields hold. OK goes through ApplyRangeListener with kind 0, and no range is checked on the way.
 */
package app.dialog

import android.app.Dialog
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import com.obvovan.mfc.ralvirex.R
import com.google.android.material.textfield.TextInputEditText
import java.util.Locale

class TimeRangeDialogFragment : DialogFragment() {
    interface OnTimeRangeSetListener {
        fun onTimeRangeSet(
            startTime: Int,
            endTime: Int
        )
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val activity = activity ?: throw IllegalStateException("Activity cannot be null")
        // An arguments bundle is required even though both keys have defaults.
        val args = arguments ?: throw IllegalStateException("No args")

        val dialogView = View.inflate(context, R.layout.view_date_range_dialog, null)
        val startText = dialogView.findViewById<TextInputEditText>(R.id.startTimeText)
        val endText = dialogView.findViewById<TextInputEditText>(R.id.endTimeText)

        // A missing startTime defaults to 19 and a missing endTime to 20.
        val startTime = args.getInt("startTime", 19)
        val endTime = args.getInt("endTime", 20)

        // Pads to two digits in Locale.US: 7 becomes "07", which ApplyRangeListener parses back to
        // 7, while 123 stays "123".
        startText.setText(String.format(Locale.US, "%02d", startTime))
        endText.setText(String.format(Locale.US, "%02d", endTime))
        // Saved values replace the argument values. A key that was not saved reads as 0 and shows
        // as "00".
        savedInstanceState?.let {
            startText.setText(
                String.format(Locale.US, "%02d", it.getInt("saveStartTime")),
                TextView.BufferType.NORMAL
            )
        }
        savedInstanceState?.let {
            endText.setText(
                String.format(Locale.US, "%02d", it.getInt("saveEndTime")),
                TextView.BufferType.NORMAL
            )
        }

        return AlertDialog.Builder(activity)
            .setTitle(R.string.common_time_range)
            .setView(dialogView)
            .setPositiveButton(R.string.ok, ApplyRangeListener(startText, endText, this, 0))
            .setNegativeButton(R.string.cancel, CancelClickListener())
            .create()
    }

    /**
     * Only text that parses as an Int is saved; a field with anything else leaves its key out.
     */
    override fun onSaveInstanceState(outState: Bundle) {

        (dialog)?.also { d ->
            d.findViewById<TextInputEditText>(R.id.startTimeText).also { stamp ->
                stamp.text?.toString()?.also { stm ->
                    stm.toIntOrNull()?.also { outState.putInt("saveStartTime", it) }
                }
            }
            d.findViewById<TextInputEditText>(R.id.endTimeText).also { stamp ->
                stamp.text?.toString()?.also { stm ->
                    stm.toIntOrNull()?.also { outState.putInt("saveEndTime", it) }
                }
            }
        }

        super.onSaveInstanceState(outState)
    }
}
