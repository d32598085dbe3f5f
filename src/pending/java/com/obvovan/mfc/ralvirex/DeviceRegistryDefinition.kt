/*
 * Koin definition that constructs a DeviceRegistryImpl directly, taking nothing from the scope or
 * the parameters it is handed.
 */
package com.obvovan.mfc.ralvirex

import com.obvovan.mfc.ralvirex.model.data.device.DeviceRegistryImpl

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object DeviceRegistryDefinition : Function2<Scope, ParametersHolder, DeviceRegistryImpl> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): DeviceRegistryImpl = DeviceRegistryImpl()
}
