package com.obvovan.mfc.ralvirex

import com.obvovan.mfc.ralvirex.viewmodel.info.InfoRegionViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

/**
 * Definition for [InfoRegionViewModel].
 */
val InfoRegionViewModelDefinition: Function2<Scope, DefinitionParameters, InfoRegionViewModel> = {
    scope, definitionParameters -> InfoRegionViewModel()
}
