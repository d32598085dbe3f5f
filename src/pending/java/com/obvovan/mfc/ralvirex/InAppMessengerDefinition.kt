package com.obvovan.mfc.ralvirex

import com.obvovan.mfc.ralvirex.view.notification.InAppMessengerImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Singleton definition for the [InAppMessengerImpl].
 */
val InAppMessengerDefinition: Function2<Scope, ParametersHolder, InAppMessengerImpl> = {
    scope, definitionParameters ->
    InAppMessengerImpl()
}
