package com.obvovan.mfc.ralvirex

import com.obvovan.mfc.ralvirex.model.data.PreferenceConfig

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

/**
 * Built with no arguments; both scope and parameters are left unused.
 */
object PreferenceConfigDefinition : Function2<Scope, DefinitionParameters, PreferenceConfig> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): PreferenceConfig =
        PreferenceConfig()
}
