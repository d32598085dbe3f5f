/*
 * Creates a PrinterServiceImpl for Koin from the Context resolved in the scope.
 */
package com.obvovan.mfc.ralvirex

import android.content.Context

import com.obvovan.mfc.ralvirex.model.data.print.PrinterServiceImpl

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object PrinterServiceDefinition : Function2<Scope, ParametersHolder, PrinterServiceImpl> {
    /**
     * The parameters holder is not consulted, and each call constructs a new service.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): PrinterServiceImpl =
        PrinterServiceImpl(scope.get<Context>())
}
