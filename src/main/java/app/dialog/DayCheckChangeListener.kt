/*
 * Forwards check changes to a target chosen by type. Types 0, 1 and 2 pass the box and its state
 * to WeekDaySelectDialogFragment.onDayChecked. Any other type writes the state into sesameEnabled
 * on the viewModel of an InfoOpenSesameActivity.
 */
package app.dialog

import android.widget.CompoundButton
import com.obvovan.mfc.ralvirex.view.info.InfoOpenSesameActivity

class DayCheckChangeListener<T : Any>(val target: T, val type: Int) : CompoundButton.OnCheckedChangeListener {

    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        // A target of the wrong class for its type fails the cast with ClassCastException.
        when (type) {
            0 -> { (target as WeekDaySelectDialogFragment).onDayChecked(buttonView, isChecked) }
            1 -> { (target as WeekDaySelectDialogFragment).onDayChecked(buttonView, isChecked) }
            2 -> { (target as WeekDaySelectDialogFragment).onDayChecked(buttonView, isChecked) }
            else -> (target as InfoOpenSesameActivity)
                .apply {
                    viewModel.sesameEnabled.value = isChecked
                }
        }
    }
}
