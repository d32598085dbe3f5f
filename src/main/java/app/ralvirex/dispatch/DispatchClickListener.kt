package app.ralvirex.dispatch

import android.view.View

/**
 * One listener class serves many screens. `type` picks the branch, and `target` must be the class
 * that branch casts to, or the click throws ClassCastException. A type no screen selects does
 * nothing.
 */
class DispatchClickListener(
    @JvmField val target: Any,
    @JvmField val type: Int,
) : View.OnClickListener {

    override fun onClick(view: View) {
        when (type) {
        }
    }
}
