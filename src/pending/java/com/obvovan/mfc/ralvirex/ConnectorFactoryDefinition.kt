package com.obvovan.mfc.ralvirex

import com.obvovan.mfc.ralvirex.model.factory.ConnectorFactoryImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Singleton definition for the [ConnectorFactoryImpl].
 */
val ConnectorFactoryDefinition: Function2<Scope, ParametersHolder, ConnectorFactoryImpl> = {
    scope, definitionParameters ->
    ConnectorFactoryImpl()
}
