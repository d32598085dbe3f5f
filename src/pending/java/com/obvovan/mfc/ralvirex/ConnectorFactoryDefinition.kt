package com.obvovan.mfc.ralvirex

import com.obvovan.mfc.ralvirex.model.factory.ConnectorFactoryImpl
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

/**
 * Singleton definition for the [ConnectorFactoryImpl].
 */
val ConnectorFactoryDefinition: Function2<Scope, DefinitionParameters, ConnectorFactoryImpl> = {
    scope, definitionParameters ->
    ConnectorFactoryImpl()
}
