package app.info

import android.widget.Button
import androidx.lifecycle.Observer
import app.errors3.ErrorDialogInfo
import app.dialog.MessageDialogFragment
import app.dialog.UpdateDialogFragment
import com.obvovan.mfc.ralvirex.view.EntryActivity
import com.obvovan.mfc.ralvirex.view.copy.CopyActivity
import com.obvovan.mfc.ralvirex.view.device.FirmwareUpdateActivity
import com.obvovan.mfc.ralvirex.R

/**
 * Dispatches on caseId, and casts payload to the type that caseId expects. A caseId paired with
 * the wrong payload throws ClassCastException on the first change. A caseId no screen selects
 * does nothing.
 */
class ResultObserver(
    private val payload: Any,
    private val caseId: Int,
) : Observer<Any?> {

    override fun onChanged(value: Any?) {
        when (caseId) {
            4 -> with(payload as EntryActivity) {
                val result = value as String?
                if (this.isDestroyed || this.isFinishing || result == null) return@with

                (UpdateDialogFragment(result).also {
                    dialogFragment = it
                })
                    .show(this.supportFragmentManager, forceUpdateTag)
                // Reset so the update dialog opens once per request.
                viewModel.forceUpdateType.value = null
            }
            5 -> with(payload as CopyActivity) {
                val enabled = value as Boolean
                val executeButton = binding.progressButton.findViewById<Button>(R.id.progress_execute_button)
                // The execute button follows the enabled flag exactly.
                executeButton.isEnabled = enabled
            }
            11 -> with(payload as FirmwareUpdateActivity) {
                val error = value as ErrorDialogInfo?
                if (this.isDestroyed || this.isFinishing || error == null) return@with

                val updateErrorKey = updateErrorKey
        // The dialog is shown only while the activity is resumed. Otherwise the error is dropped.
        if (!this.isResumed) return@with

                // ErrorDialogInfo carries no detail texts, so the plain title-and-message form is shown.
                val dialogFragment = MessageDialogFragment(title = error.title, message = error.message, positiveTitleId = R.string.ok)
                try{
                    dialogFragment.show(this.supportFragmentManager, updateErrorKey)
                }catch (e: Exception){
                    // no-op
                }
            }
        }
    }

}
