package com.obvovan.mfc.ralvirex.model.print;

import com.obvovan.mfc.ralvirex.model.data.print.PrintMode;

/**
 * The single place that maps a PrintMode to the factory that builds its PDL.
 */
public interface PrintFactoryProvider {
    /**
     * Returns the PrintPdlFactory for the given print mode.
     */
    PrintPdlFactory forMode(PrintMode printMode);
}
