/*
 * Builds a CopierServiceImpl for Koin through its no-argument constructor, with the scope and
 * parameters unused.
 */
package com.obvovan.mfc.ralvirex

import com.obvovan.mfc.ralvirex.model.copy.CopierServiceImpl

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object CopierServiceDefinition : Function2<Scope, ParametersHolder, CopierServiceImpl> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): CopierServiceImpl =
        CopierServiceImpl()
}
