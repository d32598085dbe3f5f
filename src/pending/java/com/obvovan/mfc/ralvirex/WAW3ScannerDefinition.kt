/*
 * Builds a WAW3ScannerImpl from the Context registered in the Koin scope; get throws when no
 * Context is bound there.
 */
package com.obvovan.mfc.ralvirex

import android.content.Context

import com.galbeza.bloomsdk.wlansetup.waw3.WAW3ScannerImpl

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object WAW3ScannerDefinition : Function2<Scope, ParametersHolder, WAW3ScannerImpl> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): WAW3ScannerImpl =
        WAW3ScannerImpl(context = scope.get<Context>())
}
