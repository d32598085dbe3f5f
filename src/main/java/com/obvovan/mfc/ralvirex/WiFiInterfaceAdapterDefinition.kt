/*
 * Supplies a WiFiInterfaceAdapterImpl to Koin, built around the scope's Context.
 */
package com.obvovan.mfc.ralvirex

import android.content.Context

import com.obvovan.mfc.ralvirex.util.WiFiInterfaceAdapterImpl

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object WiFiInterfaceAdapterDefinition : Function2<Scope, ParametersHolder, WiFiInterfaceAdapterImpl> {
    /**
     * Any resolution parameters are ignored, and each call returns a new adapter.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): WiFiInterfaceAdapterImpl =
        WiFiInterfaceAdapterImpl(scope.get<Context>())
}
