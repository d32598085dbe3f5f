/*
 * Returns a new ProcessLifecycleObservableImpl on each call as a Koin definition; the scope and
 * parameters go unused, so it needs no other bindings.
 */
package com.obvovan.mfc.ralvirex

import com.obvovan.mfc.ralvirex.model.process.ProcessLifecycleObservableImpl

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ProcessLifecycleObservableDefinition : Function2<Scope, ParametersHolder, ProcessLifecycleObservableImpl> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): ProcessLifecycleObservableImpl = ProcessLifecycleObservableImpl()
}
