/*
 * Koin definition building a StatusWatcherImpl with no arguments, so resolving it depends on no
 * other registered type.
 */
package com.obvovan.mfc.ralvirex

import com.obvovan.mfc.ralvirex.model.status.StatusWatcherImpl

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object StatusWatcherDefinition : Function2<Scope, ParametersHolder, StatusWatcherImpl> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): StatusWatcherImpl = StatusWatcherImpl()
}
