package com.obvovan.mfc.ralvirex

import com.obvovan.mfc.ralvirex.model.data.RegionProviderImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Singleton definition for the [RegionProviderImpl].
 */
val RegionProviderDefinition: Function2<Scope, ParametersHolder, RegionProviderImpl> = {
    scope, definitionParameters ->
    RegionProviderImpl()
}
