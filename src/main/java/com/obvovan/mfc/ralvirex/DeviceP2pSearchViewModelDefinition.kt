package com.obvovan.mfc.ralvirex

import com.obvovan.mfc.ralvirex.viewmodel.device.DeviceP2pSearchViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Definition for the [DeviceP2pSearchViewModel].
 */
val DeviceP2pSearchViewModelDefinition: Function2<Scope, ParametersHolder, DeviceP2pSearchViewModel> = {
    scope, definitionParameters ->
    DeviceP2pSearchViewModel()
}
