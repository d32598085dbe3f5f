package com.obvovan.mfc.ralvirex

import com.obvovan.mfc.ralvirex.model.data.device.DeviceRegistryImpl

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

/**
 * Koin definition; each invoke returns a new DeviceRegistryImpl and ignores the parameters.
 */
internal object DeviceRegistryDefinition : Function2<Scope, DefinitionParameters, DeviceRegistryImpl> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): DeviceRegistryImpl = DeviceRegistryImpl()
}
