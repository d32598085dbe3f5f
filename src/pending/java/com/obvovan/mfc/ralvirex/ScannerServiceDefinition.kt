/*
 * Creates a ScannerServiceImpl for Koin with its no-argument constructor; the scope and definition
 * parameters play no part in it.
 */
package com.obvovan.mfc.ralvirex

import com.obvovan.mfc.ralvirex.model.scan.ScannerServiceImpl

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ScannerServiceDefinition : Function2<Scope, ParametersHolder, ScannerServiceImpl> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): ScannerServiceImpl = ScannerServiceImpl()
}
