package app.ui.observe

/**
 * id picks the branch, and target and p1 must have the types that branch casts to, or a
 * ClassCastException is thrown.
 */
class ObserverAction(
    @JvmField val target: Any?,
    @JvmField val id: Int
) : Function1<Any?, Any?> {

    /**
     * An id no code selects does nothing.
     */
    override fun invoke(p1: Any?): Any? {
        when (this.id) {
        }
        return Unit
    }
}
