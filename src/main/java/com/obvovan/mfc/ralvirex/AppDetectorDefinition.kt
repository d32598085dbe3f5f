/*
 * Supplies Koin with an AppDetectorImpl, built from the Context that is looked up in the resolving
 * scope.
 */
package com.obvovan.mfc.ralvirex

import android.content.Context

import com.obvovan.mfc.ralvirex.model.data.AppDetectorImpl

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object AppDetectorDefinition : Function2<Scope, ParametersHolder, AppDetectorImpl> {
    /**
     * Ignores the parameters holder and constructs a new instance on each call.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): AppDetectorImpl =
        AppDetectorImpl(scope.get<Context>())
}
