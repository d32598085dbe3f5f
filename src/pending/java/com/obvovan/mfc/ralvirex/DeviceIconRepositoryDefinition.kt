package com.obvovan.mfc.ralvirex

import com.obvovan.mfc.ralvirex.model.data.device.DeviceIconRepositoryImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Singleton definition for the [DeviceIconRepositoryImpl].
 */
internal val DeviceIconRepositoryDefinition: Function2<Scope, ParametersHolder, DeviceIconRepositoryImpl> = {
        scope, definitionParameters ->
    DeviceIconRepositoryImpl()
}
