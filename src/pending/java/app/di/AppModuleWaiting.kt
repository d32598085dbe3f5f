package app.di

import app.logging2.SettingsListener
import com.obvovan.mfc.ralvirex.App
import org.koin.core.definition.Definition
import org.koin.core.module.Module

/**
 * AppModule's definitions whose classes wait in src/pending (TrackingLogger through
 * AppInfoDefinition); they go back into AppModule.invoke as those land (this file then goes).
 */
class AppModuleWaiting(val app: App) : (Module) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(module: Module) {
        // AppInfoDefinition builds a TrackingLogger, which is exposed here as SettingsListener.
        module.single<SettingsListener>(
            definition = AppInfoDefinition(app = this.app) as Definition<SettingsListener>
        )
    }
}
