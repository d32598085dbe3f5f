package com.obvovan.mfc.ralvirex

import com.obvovan.mfc.ralvirex.model.remote.suppliesservice.SuppliesServiceIconRepositoryImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Singleton definition for the [SuppliesServiceIconRepositoryImpl].
 */
val SuppliesServiceIconRepositoryDefinition: Function2<Scope, ParametersHolder, SuppliesServiceIconRepositoryImpl> = {
    scope, definitionParameters ->
    SuppliesServiceIconRepositoryImpl()
}
