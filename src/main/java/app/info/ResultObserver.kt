package app.info

import androidx.lifecycle.Observer

/**
 * Dispatches on caseId, and casts payload to the type that caseId expects. A caseId paired with
 * the wrong payload throws ClassCastException on the first change. A caseId no screen selects
 * does nothing.
 */
class ResultObserver(
    private val payload: Any,
    private val caseId: Int,
) : Observer<Any?> {

    override fun onChanged(value: Any?) {
        when (caseId) {
        }
    }

}
