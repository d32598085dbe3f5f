// Branches of the R8-merged MessageDayCheckListener that no code in this tree selects (no MessageDayCheckListener(target, N) is
// built with these N): moved out of MessageDayCheckListener unchanged, so that it does not need the screens they
// name. Leftovers nothing calls; they stay pending.
package app.dialog

import android.widget.CompoundButton
import com.obvovan.mfc.ralvirex.view.notification.MessageConfigActivity

private fun unusedMessageDayCheckListenerBranches(target: Any, action: Int) {
    when (action) {
            else -> (target as MessageConfigActivity)
                .apply {
                    saveSettings()
                }
    }
}
