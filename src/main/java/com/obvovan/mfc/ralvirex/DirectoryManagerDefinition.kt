/*
 * Koin definition that builds a new DirectoryManagerImpl with no arguments, ignoring both the
 * scope and the passed parameters.
 */
package com.obvovan.mfc.ralvirex

import com.obvovan.mfc.ralvirex.model.data.DirectoryManagerImpl

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object DirectoryManagerDefinition : Function2<Scope, ParametersHolder, DirectoryManagerImpl> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): DirectoryManagerImpl = DirectoryManagerImpl()
}
