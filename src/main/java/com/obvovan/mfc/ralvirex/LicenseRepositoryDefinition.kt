/*
 * Koin definition that constructs a LicenseRepositoryImpl from the Context in the resolving scope.
 */
package com.obvovan.mfc.ralvirex

import android.content.Context

import com.obvovan.mfc.ralvirex.model.license.LicenseRepositoryImpl

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object LicenseRepositoryDefinition : Function2<Scope, ParametersHolder, LicenseRepositoryImpl> {
    /**
     * Call parameters are ignored, so every resolution is built the same way.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): LicenseRepositoryImpl =
        LicenseRepositoryImpl(scope.get<Context>())
}
