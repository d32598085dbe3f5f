/*
 * Single Koin definition that builds a WiFiInterfaceAdapterImpl, passing it the Context resolved
 * from the calling scope.
 */
package app.di

import android.content.Context

import com.obvovan.mfc.ralvirex.util.WiFiInterfaceAdapterImpl

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object WiFiInterfaceDefinition: Function2<Scope, ParametersHolder, Any> {
    override fun invoke(p1: Scope, p2: ParametersHolder): Any {
        return with(p1) {
            WiFiInterfaceAdapterImpl(get<Context>())
        }
    }
}
