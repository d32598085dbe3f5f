package com.obvovan.mfc.ralvirex

import com.galbeza.bloomsdk.wlansetup.waw3.WAW3Client
import com.galbeza.bloomsdk.wlansetup.waw3.WAW3ControlImpl

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object WAW3ControlDefinition : Function2<Scope, ParametersHolder, WAW3ControlImpl> {
    /**
     * The WAW3Client comes from the scope; get throws if no WAW3Client definition exists.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): WAW3ControlImpl =
        WAW3ControlImpl(client = scope.get<WAW3Client>())
}
