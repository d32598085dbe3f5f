/*
 * Static lookup tables map a setting tag string, or a printing SDK capability value, to an
 * integer, with Labels tables kept apart from Icons tables. Layout and cut option each have both
 * kinds with identical keys, so the two lookups pair up. Every table is built once in the static
 * initializer with Kotlin's mapOf, which keeps entries in the order written. A key that is not
 * listed, and any key of the three empty tables, gives null from get, so callers must handle a
 * missing value.
 */
package com.obvovan.mfc.ralvirex.viewmodel.print;

import com.galbeza.bloomsdk.print.PrintScalingType;
import com.galbeza.bloomsdk.print.caps.LabelPrintQuality;
import com.galbeza.bloomsdk.print.caps.PrintAvoidCutEdgeOption;
import com.galbeza.bloomsdk.print.caps.PrintColor;
import com.galbeza.bloomsdk.print.caps.PrintColorMode;
import com.galbeza.bloomsdk.print.caps.PrintCutOption;
import com.galbeza.bloomsdk.print.caps.PrintDuplex;
import com.galbeza.bloomsdk.print.caps.PrintExcelScaling;
import com.galbeza.bloomsdk.print.caps.PrintInputTray;
import com.galbeza.bloomsdk.print.caps.PrintLayout;
import com.galbeza.bloomsdk.print.caps.PrintMediaSize;
import com.galbeza.bloomsdk.print.caps.PrintMediaType;
import com.galbeza.bloomsdk.print.caps.PrintOrientation;
import com.galbeza.bloomsdk.print.caps.PrintOutputBin;
import com.galbeza.bloomsdk.print.caps.PrintPDL;
import com.galbeza.bloomsdk.print.caps.PrintQuality;

import java.util.Map;

import kotlin.Pair;

/**
 * All twenty public static final fields are assigned exactly once, in the static block below, when
 * the class is first initialized, and nothing in the class changes them afterwards.
 */
public final class PrintSettingsLabels {
    /**
     * Keyed by lowercase tag strings matched case-sensitively, so "MediaSize" finds nothing. Of
     * the 21 pairs written for it, "orientatio" and "excelscaling" each appear twice, leaving 19
     * keys: get("orientatio") returns 2131821651 and get("excelscaling") returns 2131821626, not
     * the value both first shared with "layout". "copies" and "labelcopies" map to one value.
     */
    public static final Map<String, Integer> settingLabels;
    /**
     * Keys come from PrintMediaSize companion getters, so a lookup hits only when the queried size
     * equals one of those values under PrintMediaSize's equals and hashCode.
     */
    public static final Map<PrintMediaSize, Integer> capabilityLabels;
    public static final Map<PrintMediaSize, Integer> compactCapabilityLabels;
    public static final Map<PrintMediaType, Integer> mediaTypeLabels;
    public static final Map<PrintDuplex, Integer> duplexLabels;
    public static final Map<PrintColor, Integer> colorLabels;
    public static final Map<PrintQuality, Integer> qualityLabels;
    public static final Map<PrintInputTray, Integer> inputTrayLabels;
    public static final Map<PrintOutputBin, Integer> outputBinLabels;
    public static final Map<PrintLayout, Integer> layoutLabels;
    public static final Map<PrintLayout, Integer> layoutIcons;
    public static final Map<PrintOrientation, Integer> orientationLabels;
    public static final Map<PrintExcelScaling, Integer> excelScalingLabels;
    public static final Map<PrintPDL, Integer> pdlLabels;
    public static final Map<PrintColorMode, Integer> colorModeLabels;
    public static final Map<PrintScalingType, Integer> scalingTypeLabels;
    public static final Map<LabelPrintQuality, Integer> labelPrintQualityLabels;
    public static final Map<PrintCutOption, Integer> cutOptionLabels;
    public static final Map<PrintCutOption, Integer> cutOptionIcons;
    public static final Map<PrintAvoidCutEdgeOption, Integer> avoidCutEdgeLabels;

    static {
        // Later entries with the same key replace earlier ones.
        settingLabels = kotlin.collections.MapsKt.mapOf(
                new Pair<>("mediasize", 2131821681),
                new Pair<>("mediatype", 2131821648),
                new Pair<>("copies", 2131821617),
                new Pair<>("color", 2131821616),
                new Pair<>("borderless", 2131821613),
                new Pair<>("duplex", 2131821606),
                new Pair<>("quality", 2131821686),
                new Pair<>("inputtray", 2131821636),
                new Pair<>("outputbin", 2131821660),
                new Pair<>("usestdbin", 2131821688),
                new Pair<>("layout", 2131821644),
                new Pair<>("orientatio", 2131821644),
                new Pair<>("excelscaling", 2131821644),
                new Pair<>("orientatio", 2131821651),
                new Pair<>("excelscaling", 2131821626),
                new Pair<>("pagerange", 2131821663),
                new Pair<>("labelprintquality", 2131821640),
                new Pair<>("labelcopies", 2131821617),
                new Pair<>("cutoption", 2131821621),
                new Pair<>("avoidcutedge", 2131821610),
                new Pair<>("pdfannotation", 2131821682)
        );

        // Twenty sizes are listed and any other returns null; several share a value, as C5 and
        // FOLIO reuse A4's and DL reuses A6's, so going from value back to size is ambiguous.
        capabilityLabels = kotlin.collections.MapsKt.mapOf(
                new Pair<>(PrintMediaSize.Companion.getPOSTCARD(), 2131821680),
                new Pair<>(PrintMediaSize.Companion.getPHOTOL(), 2131821679),
                new Pair<>(PrintMediaSize.Companion.getPHOTO2L(), 2131821678),
                new Pair<>(PrintMediaSize.Companion.getA3(), 2131821664),
                new Pair<>(PrintMediaSize.Companion.getA4(), 2131821665),
                new Pair<>(PrintMediaSize.Companion.getA5(), 2131821666),
                new Pair<>(PrintMediaSize.Companion.getA6(), 2131821667),
                new Pair<>(PrintMediaSize.Companion.getC5(), 2131821665),
                new Pair<>(PrintMediaSize.Companion.getDL(), 2131821667),
                new Pair<>(PrintMediaSize.Companion.getEXECUTIVE(), 2131821670),
                new Pair<>(PrintMediaSize.Companion.getFOLIO(), 2131821665),
                new Pair<>(PrintMediaSize.Companion.getHAGAKI(), 2131821671),
                new Pair<>(PrintMediaSize.Companion.getJIS_B4(), 2131821673),
                new Pair<>(PrintMediaSize.Companion.getJIS_B5(), 2131821674),
                new Pair<>(PrintMediaSize.Companion.getLEDGER(), 2131821675),
                new Pair<>(PrintMediaSize.Companion.getLEGAL(), 2131821676),
                new Pair<>(PrintMediaSize.Companion.getLETTER(), 2131821677),
                new Pair<>(PrintMediaSize.Companion.getHALF_LETTER(), 2131821672),
                new Pair<>(PrintMediaSize.Companion.getCDLABEL(), 2131821669),
                new Pair<>(PrintMediaSize.Companion.getCDJACKET(), 2131821668)
        );

        // Covers only two sizes, giving A5 the value A4 has in capabilityLabels and HALF_LETTER
        // the value LETTER has there; every other size returns null here.
        compactCapabilityLabels = kotlin.collections.MapsKt.mapOf(
                new Pair<>(PrintMediaSize.Companion.getA5(), 2131821665),
                new Pair<>(PrintMediaSize.Companion.getHALF_LETTER(), 2131821677)
        );

        // CDLABEL reuses PLAIN's value, so those two media types yield the same integer; only four
        // types are listed.
        mediaTypeLabels = kotlin.collections.MapsKt.mapOf(
                new Pair<>(PrintMediaType.PLAIN, 2131821647),
                new Pair<>(PrintMediaType.INKJET, 2131821646),
                new Pair<>(PrintMediaType.GLOSSY, 2131821645),
                new Pair<>(PrintMediaType.CDLABEL, 2131821647)
        );

        // Three duplex modes, each with a distinct value.
        duplexLabels = kotlin.collections.MapsKt.mapOf(
                new Pair<>(PrintDuplex.SIMPLEX, 2131821604),
                new Pair<>(PrintDuplex.LONG_EDGE, 2131821603),
                new Pair<>(PrintDuplex.SHORT_EDGE, 2131821605)
        );

        colorLabels = kotlin.collections.MapsKt.mapOf(
                new Pair<>(PrintColor.COLOR, 2131821614),
                new Pair<>(PrintColor.MONO, 2131821615)
        );

        qualityLabels = kotlin.collections.MapsKt.mapOf(
                new Pair<>(PrintQuality.NORMAL, 2131821685),
                new Pair<>(PrintQuality.FINE, 2131821684),
                new Pair<>(PrintQuality.ECO, 2131821683)
        );

        // Seven trays, AUTO, MP and T1 through T5, each with a distinct value; a tray outside
        // these returns null.
        inputTrayLabels = kotlin.collections.MapsKt.mapOf(
                new Pair<>(PrintInputTray.AUTO, 2131821628),
                new Pair<>(PrintInputTray.MP, 2131821629),
                new Pair<>(PrintInputTray.T1, 2131821631),
                new Pair<>(PrintInputTray.T2, 2131821632),
                new Pair<>(PrintInputTray.T3, 2131821633),
                new Pair<>(PrintInputTray.T4, 2131821634),
                new Pair<>(PrintInputTray.T5, 2131821635)
        );

        // Eight bins with distinct values; iterating the map yields them in the order written,
        // AUTO first and MX_STACKER last.
        outputBinLabels = kotlin.collections.MapsKt.mapOf(
                new Pair<>(PrintOutputBin.AUTO, 2131821652),
                new Pair<>(PrintOutputBin.MB1, 2131821653),
                new Pair<>(PrintOutputBin.MB2, 2131821654),
                new Pair<>(PrintOutputBin.MB3, 2131821655),
                new Pair<>(PrintOutputBin.MB4, 2131821656),
                new Pair<>(PrintOutputBin.STANDARD, 2131821659),
                new Pair<>(PrintOutputBin.MX_SORTER, 2131821657),
                new Pair<>(PrintOutputBin.MX_STACKER, 2131821658)
        );

        // Same three keys as layoutIcons below, so a layout that has a label entry also has an
        // icon entry, and the reverse.
        layoutLabels = kotlin.collections.MapsKt.mapOf(
                new Pair<>(PrintLayout.LAYOUT_1IN1, 2131821641),
                new Pair<>(PrintLayout.LAYOUT_2IN1, 2131821642),
                new Pair<>(PrintLayout.LAYOUT_4IN1, 2131821643)
        );

        layoutIcons = kotlin.collections.MapsKt.mapOf(
                new Pair<>(PrintLayout.LAYOUT_1IN1, 2131165371),
                new Pair<>(PrintLayout.LAYOUT_2IN1, 2131165375),
                new Pair<>(PrintLayout.LAYOUT_4IN1, 2131165377)
        );

        // Portrait and Landscape only; the matching tag in settingLabels is the literal
        // "orientatio".
        orientationLabels = kotlin.collections.MapsKt.mapOf(
                new Pair<>(PrintOrientation.Portrait, 2131821650),
                new Pair<>(PrintOrientation.Landscape, 2131821649)
        );

        // Five Excel scaling choices; the matching tag in settingLabels is "excelscaling", whose
        // surviving value is the second one written there.
        excelScalingLabels = kotlin.collections.MapsKt.mapOf(
                new Pair<>(PrintExcelScaling.UseOriginalSetting, 2131821627),
                new Pair<>(PrintExcelScaling.NoScaling, 2131821625),
                new Pair<>(PrintExcelScaling.FitTo1Page, 2131821622),
                new Pair<>(PrintExcelScaling.FitTo1PageWide, 2131821624),
                new Pair<>(PrintExcelScaling.FitTo1PageTall, 2131821623)
        );

        // These three tables are empty, so get returns null for any PrintPDL, PrintColorMode or
        // PrintScalingType value.
        pdlLabels = kotlin.collections.MapsKt.emptyMap();
        colorModeLabels = kotlin.collections.MapsKt.emptyMap();
        scalingTypeLabels = kotlin.collections.MapsKt.emptyMap();

        // Two label-print qualities, kept in their own table apart from qualityLabels even though
        // both enums have a NORMAL.
        labelPrintQualityLabels = kotlin.collections.MapsKt.mapOf(
                new Pair<>(LabelPrintQuality.NORMAL, 2131821638),
                new Pair<>(LabelPrintQuality.SLOW_DRY, 2131821639)
        );

        // Keys OFF and ON match cutOptionIcons below one for one.
        cutOptionLabels = kotlin.collections.MapsKt.mapOf(
                new Pair<>(PrintCutOption.OFF, 2131821619),
                new Pair<>(PrintCutOption.ON, 2131821620)
        );

        cutOptionIcons = kotlin.collections.MapsKt.mapOf(
                new Pair<>(PrintCutOption.OFF, 2131165432),
                new Pair<>(PrintCutOption.ON, 2131165433)
        );

        // OFF and ON each map to a distinct value, the same pattern as the cut option table.
        avoidCutEdgeLabels = kotlin.collections.MapsKt.mapOf(
                new Pair<>(PrintAvoidCutEdgeOption.OFF, 2131821608),
                new Pair<>(PrintAvoidCutEdgeOption.ON, 2131821609)
        );
    }
}
