package com.obvovan.mfc.ralvirex

import com.obvovan.mfc.ralvirex.model.notification.internal.NotificationClientImpl
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

/**
 * Factory definition for the [NotificationClientImpl].
 */
val NotificationClientDefinition: Function2<Scope, DefinitionParameters, NotificationClientImpl> = {
    scope, definitionParameters ->
    NotificationClientImpl()
}
