/*
 * Supplies the emulation classifier that matches a given print mode.
 */
package com.obvovan.mfc.ralvirex.model.print

import com.obvovan.mfc.ralvirex.model.data.print.PrintMode

interface EmulationClassifierFactory {
    fun create(mode: PrintMode): EmulationClassifier
}
