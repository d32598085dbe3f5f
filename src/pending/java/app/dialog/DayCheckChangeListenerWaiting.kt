// Branches of the R8-merged DayCheckChangeListener that name classes not yet in the build (a branch whose class is not
// in the build cannot be selected at run time). They wait here unchanged, and move back into DayCheckChangeListener
// (/work/notes/tools/dmoveback.py) as their classes land. The imports are DayCheckChangeListener's own, kept whole.
package app.dialog

import android.widget.CompoundButton
import com.obvovan.mfc.ralvirex.view.info.InfoOpenSesameActivity

// waiting branches of the `when` in DayCheckChangeListener.onCheckedChanged
private fun waitingDayCheckChangeListenerWhen1() {
        when (type) {
            else -> (target as InfoOpenSesameActivity)
                .apply {
                    viewModel.sesameEnabled.value = isChecked
                }
        }
}
