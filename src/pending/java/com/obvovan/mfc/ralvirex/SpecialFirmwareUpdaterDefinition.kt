package com.obvovan.mfc.ralvirex

import com.obvovan.mfc.ralvirex.model.remote.SpecialFirmwareUpdaterImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Singleton definition for the [SpecialFirmwareUpdaterImpl].
 */
val SpecialFirmwareUpdaterDefinition: Function2<Scope, ParametersHolder, SpecialFirmwareUpdaterImpl> = {
    scope, definitionParameters ->
    SpecialFirmwareUpdaterImpl()
}
