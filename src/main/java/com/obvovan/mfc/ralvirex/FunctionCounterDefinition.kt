/*
 * Builds a FunctionCounterImpl for Koin from the Config found in the scope, the same type
 * FeedbackProposerDefinition also resolves.
 */
package com.obvovan.mfc.ralvirex

import com.obvovan.mfc.ralvirex.model.data.Config
import com.obvovan.mfc.ralvirex.model.data.FunctionCounterImpl

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object FunctionCounterDefinition : Function2<Scope, ParametersHolder, FunctionCounterImpl> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): FunctionCounterImpl =
        FunctionCounterImpl(scope.get<Config>())
}
