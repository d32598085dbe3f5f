package com.obvovan.mfc.ralvirex

import com.obvovan.mfc.ralvirex.viewmodel.device.DeviceManualSearchViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

/**
 * Definition for the [DeviceManualSearchViewModel].
 */
val DeviceManualSearchViewModelDefinition: Function2<Scope, DefinitionParameters, DeviceManualSearchViewModel> = {
    scope, definitionParameters ->
    DeviceManualSearchViewModel()
}
