package com.obvovan.mfc.ralvirex

import com.obvovan.mfc.ralvirex.viewmodel.EntryViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Definition for [EntryViewModel].
 */
val EntryViewModelDefinition: Function2<Scope, ParametersHolder, EntryViewModel> = {
    scope, definitionParameters -> EntryViewModel()
}
