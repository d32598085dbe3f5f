/*
 * Adapts a Kotlin lambda into a LiveData Observer that passes each value to it, with equality and
 * hash taken from the wrapped function, so adapters around one lambda compare equal.
 */
package com.obvovan.mfc.ralvirex.viewmodel.print

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

class FunctionObserver<T>(private val function: (T) -> Unit) : Observer<T>,
    FunctionAdapter {
    override fun getFunctionDelegate(): Function<*> = function

    override fun onChanged(value: T) {
        function(value)
    }

    /** {@inheritDoc}  */
    override fun equals(other: Any?) =
        other is Observer<*> && other is FunctionAdapter && function == other.getFunctionDelegate()

    /** {@inheritDoc}  */
    override fun hashCode() = getFunctionDelegate().hashCode()
}
