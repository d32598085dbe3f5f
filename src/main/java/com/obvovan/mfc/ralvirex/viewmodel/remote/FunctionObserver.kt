package com.obvovan.mfc.ralvirex.viewmodel.remote

import androidx.lifecycle.Observer

/*** A wrapper for (T) -> Unit typed value as a LiveData.Observer */
class FunctionObserver<T : Any?>(val function: (T) -> Unit) : Observer<T> {

    /**
     * Two observers are equal only when both wrap the same function, so removing an observer also
     * matches a different wrapper around that function.
     */
    override fun equals(other: Any?): Boolean =
        when (other) {
            is Observer<*> -> (other as? FunctionObserver<*>)?.function == this.function
            else -> false
        }

    /**
     * Must stay consistent with equals, so it hashes only the wrapped function.
     */
    override fun hashCode(): Int = function.hashCode()

    override fun onChanged(t: T) {
        function(t)
    }
}
