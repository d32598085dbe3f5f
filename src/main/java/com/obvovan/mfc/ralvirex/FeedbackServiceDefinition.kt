/*
 * Koin definition that produces a FeedbackServiceImpl from the scope's Context.
 */
package com.obvovan.mfc.ralvirex

import android.content.Context

import com.obvovan.mfc.ralvirex.model.feedback.FeedbackServiceImpl

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object FeedbackServiceDefinition : Function2<Scope, ParametersHolder, FeedbackServiceImpl> {
    /**
     * The parameters holder plays no part, and each invoke builds a new instance.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): FeedbackServiceImpl =
        FeedbackServiceImpl(scope.get<Context>())
}
