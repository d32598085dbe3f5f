package com.obvovan.mfc.ralvirex

import com.obvovan.mfc.ralvirex.viewmodel.info.InfoPrivacyPolicyViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Definition for [InfoPrivacyPolicyViewModel].
 */
val InfoPrivacyPolicyViewModelDefinition: Function2<Scope, ParametersHolder, InfoPrivacyPolicyViewModel> = {
    scope, definitionParameters -> InfoPrivacyPolicyViewModel()
}
