/*
 * Maps each print mode to a fresh classifier on every call; the when has no else, so any new
 * PrintMode value needs a branch here.
 */
package com.obvovan.mfc.ralvirex.model.print

import com.obvovan.mfc.ralvirex.model.data.print.PrintMode

class EmulationClassifierFactoryImpl : EmulationClassifierFactory {
    override fun create(mode: PrintMode): EmulationClassifier =
        when (mode) {
            PrintMode.LOCAL ->
                EmulationClassifierImpl()
            PrintMode.REMOTE ->
                RemoteEmulationClassifierImpl()
        }
}
