package com.obvovan.mfc.ralvirex

import com.obvovan.mfc.ralvirex.model.data.ImageCacheImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Singleton definition for the [ImageCacheImpl].
 */
val ImageCacheDefinition: Function2<Scope, ParametersHolder, ImageCacheImpl> = {
    scope, definitionParameters ->
    ImageCacheImpl()
}
