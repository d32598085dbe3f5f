package app.ralvirex.dispatch

/**
 * Click listener that runs the action selected by [actionIndex] on the captured [target]
 * (an activity, fragment or similar receiver).
 */
class ClickActionListener(
    val target: Any?,
    val actionIndex: Int,
) : android.view.View.OnClickListener {

    override fun onClick(view: android.view.View?) {
        // Each index expects `target` to be exactly the type cast in its branch; a mismatch throws
        // ClassCastException. An index no screen selects does nothing.
        when (actionIndex) {
        }
    }
}
