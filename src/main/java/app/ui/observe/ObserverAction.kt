/*
 * Adapts three unrelated callbacks to one Function1, where the id chosen at construction decides
 * which branch runs. Each branch casts target and the argument to the types that id expects, then
 * acts on them. Every path returns Unit.
 */
package app.ui.observe

import android.content.Intent
import app.dialog.TextInputDialogFragment
import com.obvovan.mfc.ralvirex.view.print.PrintPreviewActivity
import com.obvovan.mint.ProgressButton
import com.obvovan.mfc.ralvirex.model.nfc.HandoverResult
import com.obvovan.mfc.ralvirex.view.nfc.NfcFileSelectActivity
import com.obvovan.mfc.ralvirex.view.nfc.NfcMainActivity

class ObserverAction(
    @JvmField val target: Any?,
    @JvmField val id: Int
) : Function1<Any?, Any?> {

    /**
     * An id no code selects does nothing.
     */
    override fun invoke(p1: Any?): Any? {
        when (this.id) {
            1 -> {
                // A target or argument of the wrong type for this id throws ClassCastException, so
                // id and target must be paired correctly.
                val dlg = this.target as TextInputDialogFragment
                val text = p1 as String
                val act = dlg.activity
                // as? gives null when the hosting activity does not implement TextInputListener,
                // and the text is then dropped instead of throwing.
                val listener = (act as? TextInputDialogFragment.TextInputListener) as TextInputDialogFragment.TextInputListener?
                if (listener != null) {
                    dlg.getTag()
                    listener.onTextEntered(text)
                }
                return Unit
            }
            13 -> {
                val act = this.target as NfcMainActivity
                val result = p1 as HandoverResult
                // Any other HandoverResult leaves the user on the NFC main screen.
                if (result == HandoverResult.SUCCEED) {
                    val intent = Intent(act, NfcFileSelectActivity::class.java)
                    act.startActivity(intent)
                }
                return Unit
            }
            15 -> {
                val act = this.target as PrintPreviewActivity
                val requester = p1 as ProgressButton
                // The abort happens whatever the ProgressButton's state.
                act.viewModel.abort()
                return Unit
            }
        }
        return Unit
    }
}
