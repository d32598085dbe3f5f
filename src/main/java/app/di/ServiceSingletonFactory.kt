/*
 * A Koin definition factory that ignores its scope and parameters and returns a new NoOpLogger on
 * each call.
 */
package app.di

import app.logging.NoOpLogger
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class ServiceSingletonFactory : (Scope, ParametersHolder) -> Any {

    override fun invoke(
        scope: Scope,
        params: ParametersHolder
    ): Any {
        return NoOpLogger()
    }
}
