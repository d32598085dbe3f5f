package com.obvovan.mfc.ralvirex

import android.content.Context

import com.obvovan.mfc.ralvirex.model.feedback.FeedbackServiceImpl

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

/**
 * The only dependency is the Context from scope; a failed lookup surfaces when this definition
 * runs.
 */
object FeedbackServiceDefinition : Function2<Scope, DefinitionParameters, FeedbackServiceImpl> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): FeedbackServiceImpl =
        FeedbackServiceImpl(scope.get<Context>())
}
