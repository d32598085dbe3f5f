/*
 * Koin definition that constructs a VirtualDeviceInjectorImpl from the mock package and passes it
 * the Context resolved from the scope.
 */
package com.obvovan.mfc.ralvirex

import android.content.Context

import com.obvovan.mfc.ralvirex.mock.VirtualDeviceInjectorImpl

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object VirtualDeviceInjectorDefinition : Function2<Scope, ParametersHolder, VirtualDeviceInjectorImpl> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): VirtualDeviceInjectorImpl =
        VirtualDeviceInjectorImpl(scope.get<Context>())
}
