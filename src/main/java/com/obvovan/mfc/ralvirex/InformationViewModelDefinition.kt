package com.obvovan.mfc.ralvirex

import com.obvovan.mfc.ralvirex.viewmodel.info.InformationViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Definition for [InformationViewModel].
 */
val InformationViewModelDefinition: Function2<Scope, ParametersHolder, InformationViewModel> = {
    scope, definitionParameters -> InformationViewModel()
}
