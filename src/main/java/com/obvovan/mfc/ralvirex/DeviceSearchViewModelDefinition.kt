package com.obvovan.mfc.ralvirex

import com.obvovan.mfc.ralvirex.viewmodel.device.DeviceSearchViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Definition for the [DeviceSearchViewModel].
 */
val DeviceSearchViewModelDefinition: Function2<Scope, ParametersHolder, DeviceSearchViewModel> = {
    scope, definitionParameters ->
    DeviceSearchViewModel()
}
