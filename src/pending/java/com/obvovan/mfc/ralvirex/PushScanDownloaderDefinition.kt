package com.obvovan.mfc.ralvirex

import com.obvovan.mfc.ralvirex.model.scan.PushScanDownloaderImpl

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

/**
 * Koin definition; each invoke constructs a new PushScanDownloaderImpl and ignores the parameters.
 */
internal object PushScanDownloaderDefinition : Function2<Scope, DefinitionParameters, PushScanDownloaderImpl> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): PushScanDownloaderImpl = PushScanDownloaderImpl()
}
