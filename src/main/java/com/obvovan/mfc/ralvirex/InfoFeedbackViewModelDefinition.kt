package com.obvovan.mfc.ralvirex

import com.obvovan.mfc.ralvirex.viewmodel.info.InfoFeedbackViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Definition for [InfoFeedbackViewModel].
 */
val InfoFeedbackViewModelDefinition: Function2<Scope, ParametersHolder, InfoFeedbackViewModel> = {
    scope, definitionParameters -> InfoFeedbackViewModel()
}
