/*
 * Koin module setup that registers three singletons: the Logger, a SettingsListener built by
 * AppInfoDefinition, and the AnalyticsTracker from ComponentDefinitions index 0.
 */
package app.di

import analytics.AnalyticsTracker
import app.logging2.SettingsListener
import com.obvovan.mfc.ralvirex.App
import logging.Logger
import org.koin.core.definition.Definition
import org.koin.core.module.Module

class AppModule(
    val app: App
) : (Module) -> Unit {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(module: Module) {
        // The casts are unchecked because of erasure, so a factory returning the wrong type only
        // fails where the instance is used.
        module.single<Logger>(definition = ServiceSingletonFactory() as Definition<Logger>)

        // AppInfoDefinition builds a TrackingLogger, which is exposed here as SettingsListener.
        module.single<SettingsListener>(
            definition = AppInfoDefinition(app = this.app) as Definition<SettingsListener>
        )

        module.single<AnalyticsTracker>(
            definition = ComponentDefinitions.ANALYTICS as Definition<AnalyticsTracker>
        )
    }
}
