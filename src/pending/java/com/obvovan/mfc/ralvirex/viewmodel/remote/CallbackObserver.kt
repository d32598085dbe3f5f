/*
 * Adapts a lambda into a lifecycle Observer that forwards each value to it.
 */
package com.obvovan.mfc.ralvirex.viewmodel.remote

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

/**
 * オブザーバークラス.
 * onChangeのみを実行する
 * @param function フック関数.
 */
class CallbackObserver<T>(private val function: (T) -> Unit) : Observer<T>, FunctionAdapter {
    override val functionDelegate: Function<*> get() = function
    override fun onChanged(data: T) = function(data)
    /**
     * Matches any Observer that is also a FunctionAdapter wrapping the same function, so two
     * wrappers of one lambda count as equal.
     */
    override fun equals(other: Any?): Boolean =
        other is Observer<*> && other is FunctionAdapter && function == other.functionDelegate
    override fun hashCode(): Int = function.hashCode()
}
