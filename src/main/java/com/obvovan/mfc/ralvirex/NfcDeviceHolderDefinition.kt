/*
 * Koin definition for NfcDeviceHolderImpl, which needs nothing from the scope and takes no
 * constructor arguments.
 */
package com.obvovan.mfc.ralvirex

import com.obvovan.mfc.ralvirex.model.nfc.NfcDeviceHolderImpl

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object NfcDeviceHolderDefinition : Function2<Scope, ParametersHolder, NfcDeviceHolderImpl> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): NfcDeviceHolderImpl =
        NfcDeviceHolderImpl()
}
