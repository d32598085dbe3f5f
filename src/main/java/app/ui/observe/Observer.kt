package app.ui.observe

/**
 * Receives a changed value and its name from an [Observable] it was added to.
 */
interface Observer {
    fun onChanged(source: Observable?, value: Any, name: String?)
}
