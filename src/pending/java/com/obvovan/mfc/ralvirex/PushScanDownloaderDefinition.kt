/*
 * Constructs a PushScanDownloaderImpl for Koin without arguments; the scope and parameters its
 * Function2 signature takes are left unused.
 */
package com.obvovan.mfc.ralvirex

import com.obvovan.mfc.ralvirex.model.scan.PushScanDownloaderImpl

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object PushScanDownloaderDefinition : Function2<Scope, ParametersHolder, PushScanDownloaderImpl> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): PushScanDownloaderImpl = PushScanDownloaderImpl()
}
