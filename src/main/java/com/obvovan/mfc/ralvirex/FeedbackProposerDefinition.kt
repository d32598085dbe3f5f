/*
 * Creates a FeedbackProposerImpl for Koin by resolving both of its dependencies, a FunctionCounter
 * and a Config, from the same scope.
 */
package com.obvovan.mfc.ralvirex

import com.obvovan.mfc.ralvirex.model.data.Config
import com.obvovan.mfc.ralvirex.model.data.FunctionCounter
import com.obvovan.mfc.ralvirex.model.feedback.FeedbackProposerImpl

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object FeedbackProposerDefinition : Function2<Scope, ParametersHolder, FeedbackProposerImpl> {
    /**
     * Both lookups must be resolvable in this scope, and the parameters are unused.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): FeedbackProposerImpl =
        FeedbackProposerImpl(scope.get<FunctionCounter>(), scope.get<Config>())
}
