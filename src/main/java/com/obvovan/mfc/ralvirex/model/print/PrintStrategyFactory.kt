/*
 * Supplies the PDL factory for a print mode: local jobs use PrintPdlSelector, while remote jobs
 * ask a new emulation classifier and ignore the settings.
 */
package com.obvovan.mfc.ralvirex.model.print

import com.obvovan.mfc.ralvirex.model.data.print.PrintMode

class PrintStrategyFactory : PrintFactoryProvider {
    override fun forMode(mode: PrintMode): PrintPdlFactory {
        return when(mode) {
            PrintMode.LOCAL  -> PrintPdlSelector()
            PrintMode.REMOTE -> PrintPdlFactory { device, sourceType, _ ->
                RemoteEmulationClassifierImpl().classifyEmulation(device, sourceType)
            }
        }
    }
}
