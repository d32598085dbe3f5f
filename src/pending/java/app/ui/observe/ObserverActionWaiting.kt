// Branches of the R8-merged ObserverAction that name classes not yet in the build (a branch whose class is not
// in the build cannot be selected at run time). They wait here unchanged, and move back into ObserverAction
// (/work/notes/tools/dmoveback.py) as their classes land. The imports are ObserverAction's own, kept whole.
package app.ui.observe

import app.dialog.TextInputDialogFragment
import com.obvovan.mfc.ralvirex.view.print.PrintPreviewActivity
import com.obvovan.mint.ProgressButton

// waiting branches of the `when` in ObserverAction.invoke
private fun waitingObserverActionWhen1() {
        when (this.id) {
            15 -> {
                val act = this.target as PrintPreviewActivity
                val requester = p1 as ProgressButton
                act.viewModel.abort()
                return Unit
            }
        }
}
