/*
 * Module-internal Koin definition that creates a HomeIconManagerImpl without resolving anything
 * from the scope.
 */
package com.obvovan.mfc.ralvirex

import com.obvovan.mfc.ralvirex.model.home.HomeIconManagerImpl

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object HomeIconManagerDefinition : Function2<Scope, ParametersHolder, HomeIconManagerImpl> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): HomeIconManagerImpl =
        HomeIconManagerImpl()
}
