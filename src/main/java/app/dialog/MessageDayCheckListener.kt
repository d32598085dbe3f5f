/*
 * Check-change listener that forwards to WeekDaySelectDialogFragment.onDayChecked for types 0 and
 * 1 and ignores any other type.
 */
package app.dialog

import android.widget.CompoundButton

class MessageDayCheckListener<T: Any>(val target: T, val type: Int) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
        // Types 0 and 1 need a WeekDaySelectDialogFragment target.
        when (type) {
            // buttonView!! throws NullPointerException if a null view is passed in.
            0 -> { (target as WeekDaySelectDialogFragment).onDayChecked(buttonView!!, isChecked) }
            1 -> { (target as WeekDaySelectDialogFragment).onDayChecked(buttonView!!, isChecked) }
        }
    }
}
