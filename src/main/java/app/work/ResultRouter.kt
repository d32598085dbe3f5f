package app.work

import androidx.activity.result.ActivityResultCallback

/**
 * Callback shared by several screens and helpers; [kind] selects which behaviour runs.
 */
class ResultRouter<T>(
    @JvmField val target: Any,
    @JvmField val kind: Int,
) : ActivityResultCallback<T> {

    /**
     * Each kind expects its own target type and its own result type. If the kind does not match
     * its target, the cast throws ClassCastException.
     */
    override fun onActivityResult(v: T) {
        when (kind) {
        }
    }
}
