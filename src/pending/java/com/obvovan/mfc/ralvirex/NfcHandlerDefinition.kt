package com.obvovan.mfc.ralvirex

import android.content.Context
import com.obvovan.mfc.ralvirex.model.nfc.NfcHandlerImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Factory definition for the [NfcHandlerImpl].
 */
val NfcHandlerDefinition: Function2<Scope, ParametersHolder, NfcHandlerImpl> = {
    scope, definitionParameters ->
    NfcHandlerImpl(scope.get<Context>()) // resolves the Context from the scope
}
