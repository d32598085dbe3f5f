package com.obvovan.mfc.ralvirex

import com.obvovan.mfc.ralvirex.model.data.Config
import com.obvovan.mfc.ralvirex.model.data.FunctionCounter
import com.obvovan.mfc.ralvirex.model.feedback.FeedbackProposerImpl

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

/**
 * Resolves the FunctionCounter interface, not FunctionCounterImpl, so that type must be bound in
 * Koin; Config too.
 */
object FeedbackProposerDefinition : Function2<Scope, DefinitionParameters, FeedbackProposerImpl> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): FeedbackProposerImpl =
        FeedbackProposerImpl(scope.get<FunctionCounter>(), scope.get<Config>())
}
