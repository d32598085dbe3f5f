package com.obvovan.mfc.ralvirex

import com.obvovan.mfc.ralvirex.model.notification.internal.NotificationClientImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Factory definition for the [NotificationClientImpl].
 */
val NotificationClientDefinition: Function2<Scope, ParametersHolder, NotificationClientImpl> = {
    scope, definitionParameters ->
    NotificationClientImpl()
}
