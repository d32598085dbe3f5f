package com.obvovan.mfc.ralvirex

import com.obvovan.mfc.ralvirex.model.notification.internal.MessageRepositoryImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Singleton definition for the [MessageRepositoryImpl].
 */
val MessageRepositoryDefinition: Function2<Scope, ParametersHolder, MessageRepositoryImpl> = {
    scope, definitionParameters ->
    MessageRepositoryImpl()
}
