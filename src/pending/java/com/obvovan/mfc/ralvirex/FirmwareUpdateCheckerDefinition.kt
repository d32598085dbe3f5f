/*
 * Builds a FirmwareUpdateCheckerImpl for Koin with its no-argument constructor, so nothing else
 * has to be registered to resolve it.
 */
package com.obvovan.mfc.ralvirex

import com.obvovan.mfc.ralvirex.model.status.FirmwareUpdateCheckerImpl

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object FirmwareUpdateCheckerDefinition : Function2<Scope, ParametersHolder, FirmwareUpdateCheckerImpl> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): FirmwareUpdateCheckerImpl = FirmwareUpdateCheckerImpl()
}
