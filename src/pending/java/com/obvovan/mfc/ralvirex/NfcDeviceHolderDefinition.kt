package com.obvovan.mfc.ralvirex

import com.obvovan.mfc.ralvirex.model.nfc.NfcDeviceHolderImpl

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

/**
 * Each call yields a new holder; nothing is resolved from the scope.
 */
object NfcDeviceHolderDefinition : Function2<Scope, DefinitionParameters, NfcDeviceHolderImpl> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): NfcDeviceHolderImpl =
        NfcDeviceHolderImpl()
}
