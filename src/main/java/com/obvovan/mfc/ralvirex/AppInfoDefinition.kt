/*
 * Koin definition function that creates an AppInfoImpl around the Context resolved from the scope.
 */
package com.obvovan.mfc.ralvirex

import android.content.Context

import com.obvovan.mfc.ralvirex.model.data.AppInfoImpl

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object AppInfoDefinition : Function2<Scope, ParametersHolder, AppInfoImpl> {
    /**
     * Parameters passed at resolution are not read.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): AppInfoImpl =
        AppInfoImpl(scope.get<Context>())
}
