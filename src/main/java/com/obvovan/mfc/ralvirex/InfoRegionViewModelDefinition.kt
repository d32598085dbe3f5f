package com.obvovan.mfc.ralvirex

import com.obvovan.mfc.ralvirex.viewmodel.info.InfoRegionViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Definition for [InfoRegionViewModel].
 */
val InfoRegionViewModelDefinition: Function2<Scope, ParametersHolder, InfoRegionViewModel> = {
    scope, definitionParameters -> InfoRegionViewModel()
}
