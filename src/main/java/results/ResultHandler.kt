package results

import android.app.Activity
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import com.obvovan.mfc.ralvirex.view.BaseActivity

/**
 * Result of the next step of the initial installation (kind 1: ChangePasswordActivity, 2:
 * SendTimeActivity). A step that ends with any result other than cancel passes it back to this
 * screen's caller and closes this screen; a cancelled step keeps it open.
 */
class ResultHandler(val activity: BaseActivity, val kind: Int) : ActivityResultCallback<ActivityResult> {
    override fun onActivityResult(result: ActivityResult) {
        if (result.resultCode != Activity.RESULT_CANCELED) {
            activity.setResult(result.resultCode)
            activity.finish()
        }
    }
}
