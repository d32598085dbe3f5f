/*
 * Koin definition that makes a new ScanRepositoryImpl with its empty constructor, reading nothing
 * from the scope or the parameters.
 */
package com.obvovan.mfc.ralvirex

import com.obvovan.mfc.ralvirex.model.scan.ScanRepositoryImpl

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ScanRepositoryDefinition : Function2<Scope, ParametersHolder, ScanRepositoryImpl> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): ScanRepositoryImpl = ScanRepositoryImpl()
}
