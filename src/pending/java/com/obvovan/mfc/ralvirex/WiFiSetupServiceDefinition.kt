/*
 * Koin definition that returns a new WiFiSetupServiceImpl, built without arguments and ignoring
 * the scope and parameters.
 */
package com.obvovan.mfc.ralvirex

import com.obvovan.mfc.ralvirex.model.setup.WiFiSetupServiceImpl

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object WiFiSetupServiceDefinition : Function2<Scope, ParametersHolder, WiFiSetupServiceImpl> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): WiFiSetupServiceImpl = WiFiSetupServiceImpl()
}
