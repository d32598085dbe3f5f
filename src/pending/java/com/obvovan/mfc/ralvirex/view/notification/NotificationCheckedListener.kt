package com.obvovan.mfc.ralvirex.view.notification

import android.view.KeyEvent
import android.widget.CompoundButton
import com.google.android.material.chip.Chip

/** OnCheckedChangeListener; [kind] selects the action:
 *  - 0: save the settings of [MessageConfigActivity]
 *  - else: pass the event on to the listener of the [Chip]
 */
class NotificationCheckedListener(
    val target: KeyEvent.Callback,
    val kind: Int,
) : CompoundButton.OnCheckedChangeListener {

    override fun onCheckedChanged(button: CompoundButton, isChecked: Boolean) {
        when (kind) {

            // For kind 0 target has to be a MessageConfigActivity, or the cast throws
            // ClassCastException.
            0 -> {
                (target as MessageConfigActivity).saveSettings()
            }

            else -> {
                // Pass event to the chip's own listener
                with(target as Chip) {
                    // Any other kind needs a Chip as target; when w is null the change is dropped.
                    w?.onCheckedChanged(button, isChecked)
                }
            }
        }
    }

}
