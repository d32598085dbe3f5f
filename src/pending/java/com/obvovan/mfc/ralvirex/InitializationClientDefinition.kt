package com.obvovan.mfc.ralvirex

import com.galbeza.bloomsdk.onlineconfig.InitializationClientImpl
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

/**
 * Factory definition for the [InitializationClientImpl].
 */
val InitializationClientDefinition: Function2<Scope, DefinitionParameters, InitializationClientImpl> = {
    scope, definitionParameters ->
    InitializationClientImpl(null)
}
