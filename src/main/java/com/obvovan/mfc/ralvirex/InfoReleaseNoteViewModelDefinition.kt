package com.obvovan.mfc.ralvirex

import com.obvovan.mfc.ralvirex.viewmodel.info.InfoReleaseNoteViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Definition for [InfoReleaseNoteViewModel].
 */
val InfoReleaseNoteViewModelDefinition: Function2<Scope, ParametersHolder, InfoReleaseNoteViewModel> = {
    scope, definitionParameters -> InfoReleaseNoteViewModel()
}
