/*
 * Supplies Koin with a new KeyStoreImpl built from no dependencies, whatever scope or parameters
 * are passed.
 */
package com.obvovan.mfc.ralvirex

import com.obvovan.mfc.ralvirex.model.data.KeyStoreImpl

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object KeyStoreDefinition : Function2<Scope, ParametersHolder, KeyStoreImpl> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): KeyStoreImpl = KeyStoreImpl()
}
