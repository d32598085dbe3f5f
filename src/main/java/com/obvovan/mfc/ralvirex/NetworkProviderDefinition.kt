/*
 * Gives Koin a NetworkProviderImpl constructed with the Context resolved from the scope, and
 * ignores any parameters passed at resolution.
 */
package com.obvovan.mfc.ralvirex

import android.content.Context

import com.obvovan.mfc.ralvirex.model.network.NetworkProviderImpl

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object NetworkProviderDefinition : Function2<Scope, ParametersHolder, NetworkProviderImpl> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): NetworkProviderImpl =
        NetworkProviderImpl(scope.get<Context>())
}
