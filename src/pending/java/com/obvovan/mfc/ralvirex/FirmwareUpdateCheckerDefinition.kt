package com.obvovan.mfc.ralvirex

import com.obvovan.mfc.ralvirex.model.status.FirmwareUpdateCheckerImpl

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

/**
 * Koin definition; each invoke constructs a new FirmwareUpdateCheckerImpl and ignores the
 * parameters.
 */
internal object FirmwareUpdateCheckerDefinition : Function2<Scope, DefinitionParameters, FirmwareUpdateCheckerImpl> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): FirmwareUpdateCheckerImpl = FirmwareUpdateCheckerImpl()
}
