/*
 * Creates a PreferenceConfig for Koin through its no-argument constructor, using neither the scope
 * nor the parameters.
 */
package com.obvovan.mfc.ralvirex

import com.obvovan.mfc.ralvirex.model.data.PreferenceConfig

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object PreferenceConfigDefinition : Function2<Scope, ParametersHolder, PreferenceConfig> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): PreferenceConfig =
        PreferenceConfig()
}
