package com.obvovan.mfc.ralvirex

import com.obvovan.mfc.ralvirex.model.factory.FunctionFactoryImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Singleton definition for the [FunctionFactoryImpl].
 */
val FunctionFactoryDefinition: Function2<Scope, ParametersHolder, FunctionFactoryImpl> = {
    scope, definitionParameters ->
    FunctionFactoryImpl()
}
