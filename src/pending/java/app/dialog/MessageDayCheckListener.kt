package app.dialog

import android.widget.CompoundButton
import com.obvovan.mfc.ralvirex.view.notification.MessageConfigActivity

class MessageDayCheckListener<T: Any>(val target: T, val type: Int) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
        // Types 0 and 1 need a WeekDaySelectDialogFragment target. Any other type casts to
        // MessageConfigActivity and saves its settings on every check change.
        when (type) {
            0 -> { (target as WeekDaySelectDialogFragment).onDayChecked(buttonView!!, isChecked) }
            1 -> { (target as WeekDaySelectDialogFragment).onDayChecked(buttonView!!, isChecked) }
            else -> (target as MessageConfigActivity)
                .apply {
                    saveSettings()
                }
        }
    }
}
