/*
 * Creates a fresh ErrorMessages instance for Koin; neither the scope nor any definition parameters
 * are read.
 */
package com.obvovan.mfc.ralvirex

import com.obvovan.mfc.ralvirex.model.error.ErrorMessages

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ErrorMessagesDefinition : Function2<Scope, ParametersHolder, ErrorMessages> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): ErrorMessages = ErrorMessages()
}
