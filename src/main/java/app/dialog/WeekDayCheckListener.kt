/*
 * Check-change listener that forwards every change to onDayChecked of its
 * WeekDaySelectDialogFragment. Both type branches do the same thing, and a null buttonView throws
 * at !!.
 */
package app.dialog

import android.widget.CompoundButton

class WeekDayCheckListener(val target: WeekDaySelectDialogFragment, val type: Int): CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
        when (type) {
            0 -> { target.onDayChecked(buttonView!!, isChecked) }
            else -> { target.onDayChecked(buttonView!!, isChecked) }
        }
    }
}
