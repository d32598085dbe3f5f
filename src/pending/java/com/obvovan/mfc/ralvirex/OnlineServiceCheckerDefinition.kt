/*
 * Koin definition returning a new OnlineServiceCheckerImpl each time it runs; the scope and
 * parameters are accepted but never read.
 */
package com.obvovan.mfc.ralvirex

import com.obvovan.mfc.ralvirex.model.status.OnlineServiceCheckerImpl

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object OnlineServiceCheckerDefinition : Function2<Scope, ParametersHolder, OnlineServiceCheckerImpl> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): OnlineServiceCheckerImpl = OnlineServiceCheckerImpl()
}
