package com.obvovan.mfc.ralvirex

import com.galbeza.bloomsdk.onlineconfig.InitializationClientImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Factory definition for the [InitializationClientImpl].
 */
internal val InitializationClientDefinition: Function2<Scope, ParametersHolder, InitializationClientImpl> = {
    scope, definitionParameters ->
    InitializationClientImpl(null)
}
