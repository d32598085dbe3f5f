package com.obvovan.mfc.ralvirex

import com.obvovan.mfc.ralvirex.model.data.DirectoryManagerImpl

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

/**
 * Koin definition; each invoke returns a new DirectoryManagerImpl, parameters unused.
 */
internal object DirectoryManagerDefinition : Function2<Scope, DefinitionParameters, DirectoryManagerImpl> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): DirectoryManagerImpl = DirectoryManagerImpl()
}
