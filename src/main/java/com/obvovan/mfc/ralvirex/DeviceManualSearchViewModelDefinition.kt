package com.obvovan.mfc.ralvirex

import com.obvovan.mfc.ralvirex.viewmodel.device.DeviceManualSearchViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Definition for the [DeviceManualSearchViewModel].
 */
val DeviceManualSearchViewModelDefinition: Function2<Scope, ParametersHolder, DeviceManualSearchViewModel> = {
    scope, definitionParameters ->
    DeviceManualSearchViewModel()
}
