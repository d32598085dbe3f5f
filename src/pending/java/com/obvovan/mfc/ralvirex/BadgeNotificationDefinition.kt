/*
 * Koin definition that creates a BadgeNotificationImpl with no dependencies taken from the scope
 * or the parameters.
 */
package com.obvovan.mfc.ralvirex

import com.obvovan.mfc.ralvirex.model.home.BadgeNotificationImpl

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object BadgeNotificationDefinition : Function2<Scope, ParametersHolder, BadgeNotificationImpl> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): BadgeNotificationImpl =
        BadgeNotificationImpl()
}
