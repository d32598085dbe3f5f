package app.dialog

import android.view.View

/**
 * Shared click listener; [action] selects which screen handler runs for [target].
 */
class OnClickDispatcher(
    val target: Any,
    val action: Int,
) : View.OnClickListener {

    /**
     * Only `action` and `target` decide what happens; the clicked view is never read. Each branch
     * casts `target` to one fixed type, so an `action` paired with a target of another type throws
     * ClassCastException.
     */
    override fun onClick(what: View?) {
        when (action) {
        }
    }
}
