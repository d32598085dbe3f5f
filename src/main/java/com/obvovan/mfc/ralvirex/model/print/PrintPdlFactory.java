package com.obvovan.mfc.ralvirex.model.print;

import com.galbeza.bloomsdk.device.Device;
import com.galbeza.bloomsdk.print.PrintSourceType;
import com.galbeza.bloomsdk.print.caps.PrintPDL;
import com.galbeza.bloomsdk.print.caps.PrintSettings;

/**
 * Implementations are chosen per PrintMode through PrintFactoryProvider.forMode.
 */
public interface PrintPdlFactory {
    /**
     * Creates the PrintPDL for the given device, print source type and settings.
     */
    PrintPDL createPdl(
            final Device device,
            final PrintSourceType printSourceType,
            final PrintSettings printSettings
    );
}
