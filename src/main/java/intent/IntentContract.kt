package intent

import android.content.Context
import android.content.Intent
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContract

/**
 * Identity intent contract.
 *
 * On input: passes the [Intent] through unchanged (callers construct it directly).
 * On output: wraps the result in [ActivityResult] so the launcher's callback can
 * inspect the code and optional data.
 */
class IntentContract : ActivityResultContract<Intent, ActivityResult>() {
    /**
     * The context is unused, and the caller's intent is launched exactly as built.
     */
    override fun createIntent(context: Context, input: Intent): Intent = input
    /**
     * The result code is passed through unread, and the intent may be null.
     */
    override fun parseResult(resultCode: Int, intent: Intent?): ActivityResult = ActivityResult(resultCode, intent)
}
