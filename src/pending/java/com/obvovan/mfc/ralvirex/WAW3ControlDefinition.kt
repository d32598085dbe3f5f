package com.obvovan.mfc.ralvirex

import com.galbeza.bloomsdk.wlansetup.waw3.SetupSession
import com.galbeza.bloomsdk.wlansetup.waw3.WAW3ControlImpl

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object WAW3ControlDefinition : Function2<Scope, ParametersHolder, WAW3ControlImpl> {
    /**
     * The setup session comes from the scope; get throws if no SetupSession definition exists.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): WAW3ControlImpl =
        WAW3ControlImpl(client = scope.get<SetupSession>())
}
