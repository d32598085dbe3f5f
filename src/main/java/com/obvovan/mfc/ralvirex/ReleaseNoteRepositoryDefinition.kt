/*
 * Koin definition, internal and so visible only within its module, that builds a
 * ReleaseNoteRepositoryImpl from the resolving scope's Context.
 */
package com.obvovan.mfc.ralvirex

import android.content.Context

import com.obvovan.mfc.ralvirex.model.releasenote.ReleaseNoteRepositoryImpl

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ReleaseNoteRepositoryDefinition : Function2<Scope, ParametersHolder, ReleaseNoteRepositoryImpl> {
    /**
     * The parameters holder is not read.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): ReleaseNoteRepositoryImpl =
        ReleaseNoteRepositoryImpl(scope.get<Context>())
}
