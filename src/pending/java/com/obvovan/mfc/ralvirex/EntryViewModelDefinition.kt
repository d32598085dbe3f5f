package com.obvovan.mfc.ralvirex

import com.obvovan.mfc.ralvirex.viewmodel.EntryViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

/**
 * Definition for [EntryViewModel].
 */
val EntryViewModelDefinition: Function2<Scope, DefinitionParameters, EntryViewModel> = {
    scope, definitionParameters -> EntryViewModel()
}
