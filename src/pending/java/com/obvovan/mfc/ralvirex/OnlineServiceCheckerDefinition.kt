package com.obvovan.mfc.ralvirex

import com.obvovan.mfc.ralvirex.model.status.OnlineServiceCheckerImpl

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

/**
 * Koin definition; each invoke constructs a new OnlineServiceCheckerImpl and ignores the
 * parameters.
 */
internal object OnlineServiceCheckerDefinition : Function2<Scope, DefinitionParameters, OnlineServiceCheckerImpl> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): OnlineServiceCheckerImpl = OnlineServiceCheckerImpl()
}
