package app.ui.observe

/**
 * A source of value changes: [Observer]s are added and removed here.
 */
interface Observable {
    fun addObserver(observer: Observer)
    fun removeObserver(observer: Observer)
}
