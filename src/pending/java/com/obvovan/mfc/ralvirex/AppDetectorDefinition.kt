package com.obvovan.mfc.ralvirex

import android.content.Context

import com.obvovan.mfc.ralvirex.model.data.AppDetectorImpl

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

/**
 * Parameters are unused; only the scope's Context is passed to AppDetectorImpl.
 */
object AppDetectorDefinition : Function2<Scope, DefinitionParameters, AppDetectorImpl> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): AppDetectorImpl =
        AppDetectorImpl(scope.get<Context>())
}
