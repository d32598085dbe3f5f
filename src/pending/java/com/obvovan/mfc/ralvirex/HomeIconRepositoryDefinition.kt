/*
 * Koin definition that builds a HomeIconRepositoryImpl from the Context resolved in the scope.
 */
package com.obvovan.mfc.ralvirex

import android.content.Context

import com.obvovan.mfc.ralvirex.model.home.HomeIconRepositoryImpl

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object HomeIconRepositoryDefinition : Function2<Scope, ParametersHolder, HomeIconRepositoryImpl> {
    /**
     * Unlike HomeIconManagerDefinition, this one needs a Context to be resolvable, and it ignores
     * the parameters.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): HomeIconRepositoryImpl =
        HomeIconRepositoryImpl(scope.get<Context>())
}
