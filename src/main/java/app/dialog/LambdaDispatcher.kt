package app.dialog

/**
 * Callback shared by several dialogs and view models: [type] selects the action,
 * [first] and [second] hold the values it works on.
 */
class LambdaDispatcher(
    @JvmField val type: Int,
    @JvmField val first: Any?,
    @JvmField val second: Any?
) : (Any?) -> Unit {

    /**
     * The first and second values must have the types cast in the chosen branch, or invoke throws
     * ClassCastException.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(value: Any?) {
        // A type no code selects does nothing.
        when (type) {
        }
    }
}
