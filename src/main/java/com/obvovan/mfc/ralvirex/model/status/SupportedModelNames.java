/*
 * Two fixed arrays of full model name strings, 35 in hlModels and 16 in dcpModels, grouped by the
 * series prefix at the start of each name.
 */
package com.obvovan.mfc.ralvirex.model.status;

public final class SupportedModelNames {
    /**
     * Entries are complete names, and some are another entry plus a suffix. A prefix test on the
     * shorter name would therefore also match the longer one, while an equality test keeps them
     * apart.
     */
    public static final String[] hlModels = new String[]{
            "HL-L2350DW",
            "HL-L2375DW",
            "HL-L2370DW",
            "HL-L2385DW",
            "HL-L2325DW",
            "HL-L2370DN",
            "HL-B2050DN",
            "HL-L2371DN",
            "HL-B2080DW",
            "HL-2595DW",
            "HL-2590DN",
            "HL-L2357DW",
            "HL-L2379DW",
            "HL-B2100D",
            "HL-B2180DW",
            "HL-L2400DW",
            "HL-L2445DW",
            "HL-L2460DN",
            "HL-L2460DWXL",
            "HL-L2460DW",
            "HL-B2150W",
            "HL-B2158W",
            "HL-B2181DW",
            "HL-B2188DW",
            "HL-L2405W",
            "HL-L2420DW",
            "HL-L2442DW",
            "HL-L2440DW",
            "HL-L2461DW",
            "HL-L2461DN",
            "HL-L2467DW",
            "HL-L2865DW",
            "HL-L2425DW",
            "HL-L2447DW",
            "HL-L2400DWE"
    };
    public static final String[] dcpModels = new String[] {
            "DCP-T220",
            "DCP-T225",
            "DCP-T226",
            "DCP-T420W",
            "DCP-T425W",
            "DCP-T426W",
            "DCP-T428W",
            "DCP-C421W",
            "DCP-T230",
            "DCP-T236",
            "DCP-T238",
            "DCP-T430W",
            "DCP-T435W",
            "DCP-T436W",
            "DCP-T439W",
            "DCP-20W"
    };
}
