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
            // This is the row-click handler of MessageListDialogFragment. Value is the row index,
            // which picks the item from second.
            0 -> {
                val fragment = first as MessageListDialogFragment
                val items = second as Array<SelectorDialogFragment.SelectItem>
                val index = value as Int
                (fragment.activity as? SelectorDialogFragment.SelectorListener)
                    ?.onItemSelected(fragment.tag, index, items[index])
                fragment.dismiss()
            }
        }
    }
}
