/*
 * Holds fixed lookup tables that turn print setting ids and printer capability values into Android
 * string and drawable resource ids. Each table is a read-only map, built once when the object is
 * first accessed. Callers look up a key and get an Int resource id, or null when the key is
 * absent. Title ids are keyed by plain string setting ids. The value tables are keyed by the SDK
 * capability types, and two of them give drawable ids for icons instead of strings.
 */
package com.obvovan.mfc.ralvirex.viewmodel.print

import com.galbeza.bloomsdk.print.PrintScalingType
import com.galbeza.bloomsdk.print.caps.LabelPrintQuality
import com.galbeza.bloomsdk.print.caps.PrintColor
import com.galbeza.bloomsdk.print.caps.PrintColorMode
import com.galbeza.bloomsdk.print.caps.PrintCutOption
import com.galbeza.bloomsdk.print.caps.PrintDuplex
import com.galbeza.bloomsdk.print.caps.PrintExcelScaling
import com.galbeza.bloomsdk.print.caps.PrintInputTray
import com.galbeza.bloomsdk.print.caps.PrintLayout
import com.galbeza.bloomsdk.print.caps.PrintMediaSize
import com.galbeza.bloomsdk.print.caps.PrintMediaType
import com.galbeza.bloomsdk.print.caps.PrintOrientation
import com.galbeza.bloomsdk.print.caps.PrintOutputBin
import com.galbeza.bloomsdk.print.caps.PrintPDL
import com.galbeza.bloomsdk.print.caps.PrintQuality
import com.obvovan.mfc.ralvirex.R

/*
 * Maps print setting ids and values to their string and drawable resource ids.
 */
object PrintSettingsResources {
    /**
     * Keys are matched as exact lowercase strings. mapOf keeps the last pair for a repeated key,
     * so "orientatio" ends up with the orientation title and "excelscaling" with the excel scaling
     * title, while "layout" keeps the layout title. "labelcopies" shares the copies title with
     * "copies".
     */
    val titleValues = mapOf(
            "mediasize" to R.string.print_setting_paper_size_title,
            "mediatype" to R.string.print_setting_media_type_title,
            "copies" to R.string.print_setting_copies_title,
            "color" to R.string.print_setting_color_title,
            "borderless" to R.string.print_setting_borderless_titile,
            "duplex" to R.string.print_setting_2sided_title,
            "quality" to R.string.print_setting_quality_title,
            "inputtray" to R.string.print_setting_input_tray_title,
            "outputbin" to R.string.print_setting_output_bin_title,
            "usestdbin" to R.string.print_setting_use_std_bin_title,
            "layout" to R.string.print_setting_layout_title,
            "orientatio" to R.string.print_setting_layout_title,
            "excelscaling" to R.string.print_setting_layout_title,
            "orientatio" to R.string.print_setting_orientation_title,
            "excelscaling" to R.string.print_setting_excel_scaling_title,
            "pagerange" to R.string.print_setting_page_range_title,
            "labelprintquality" to R.string.print_setting_label_quality_title,
            "labelcopies" to R.string.print_setting_copies_title,
            "cutoption" to R.string.print_setting_cut_option_title)

    /**
     * Maps each supported media size to its label string. Some sizes share a label id with another
     * size, and any size not listed here returns null from get.
     */
    val sizeValues = mapOf(
            PrintMediaSize.POSTCARD to R.string.print_setting_paper_size_postcard,
            PrintMediaSize.PHOTOL to R.string.print_setting_paper_size_photol,
            PrintMediaSize.PHOTO2L to R.string.print_setting_paper_size_photo2l,
            PrintMediaSize.A3 to R.string.print_setting_paper_size_a3,
            PrintMediaSize.A4 to R.string.print_setting_paper_size_a4,
            PrintMediaSize.A5 to R.string.print_setting_paper_size_a5,
            PrintMediaSize.A6 to R.string.print_setting_paper_size_a6,
            PrintMediaSize.C5 to R.string.print_setting_paper_size_a4,
            PrintMediaSize.DL to R.string.print_setting_paper_size_a6,
            PrintMediaSize.EXECUTIVE to R.string.print_setting_paper_size_executive,
            PrintMediaSize.FOLIO to R.string.print_setting_paper_size_a4,
            PrintMediaSize.HAGAKI to R.string.print_setting_paper_size_hagaki,
            PrintMediaSize.JIS_B4 to R.string.print_setting_paper_size_jisb4,
            PrintMediaSize.JIS_B5 to R.string.print_setting_paper_size_jisb5,
            PrintMediaSize.LEDGER to R.string.print_setting_paper_size_ledger,
            PrintMediaSize.LEGAL to R.string.print_setting_paper_size_legal,
            PrintMediaSize.LETTER to R.string.print_setting_paper_size_letter,
            PrintMediaSize.HALF_LETTER to R.string.print_setting_paper_size_halfletter,
            PrintMediaSize.CDLABEL to R.string.print_setting_paper_size_cdlabel,
            PrintMediaSize.CDJACKET to R.string.print_setting_paper_size_cdjacket)

    /**
     * Only A5 and HALF_LETTER have an entry here, so get returns null for every other size.
     */
    val sizeCutOptionValues = mapOf(
            PrintMediaSize.A5 to R.string.print_setting_paper_size_a4,
            PrintMediaSize.HALF_LETTER to R.string.print_setting_paper_size_letter)

    /**
     * PLAIN and CDLABEL resolve to the same plain media type label.
     */
    val typeValues = mapOf(
            PrintMediaType.PLAIN to R.string.print_setting_media_type_plain,
            PrintMediaType.INKJET to R.string.print_setting_media_type_inkjet,
            PrintMediaType.GLOSSY to R.string.print_setting_media_type_glossy,
            PrintMediaType.CDLABEL to R.string.print_setting_media_type_plain)

    /**
     * SIMPLEX reuses the "off" label of the 2-sided setting rather than a separate one-sided
     * label.
     */
    val duplexValues = mapOf(
            PrintDuplex.SIMPLEX to R.string.print_setting_2sided_off,
            PrintDuplex.LONG_EDGE to R.string.print_setting_2sided_long_edge,
            PrintDuplex.SHORT_EDGE to R.string.print_setting_2sided_short_edge)

    val colorValues = mapOf(
            PrintColor.COLOR to R.string.print_setting_color_color,
            PrintColor.MONO to R.string.print_setting_color_mono)

    val qualityValues = mapOf(
            PrintQuality.NORMAL to R.string.print_setting_quality_normal,
            PrintQuality.FINE to R.string.print_setting_quality_fine,
            PrintQuality.ECO to R.string.print_setting_quality_eco)

    /**
     * Covers AUTO, MP and numbered trays T1 through T5; trays outside this set have no label.
     */
    val inputTrayValues = mapOf(
            PrintInputTray.AUTO to R.string.print_setting_input_tray_auto,
            PrintInputTray.MP to R.string.print_setting_input_tray_mp,
            PrintInputTray.T1 to R.string.print_setting_input_tray_t1,
            PrintInputTray.T2 to R.string.print_setting_input_tray_t2,
            PrintInputTray.T3 to R.string.print_setting_input_tray_t3,
            PrintInputTray.T4 to R.string.print_setting_input_tray_t4,
            PrintInputTray.T5 to R.string.print_setting_input_tray_t5)

    /**
     * Includes AUTO, STANDARD, mailboxes MB1 to MB4 and two MX entries; any other bin returns
     * null.
     */
    val outputBinValues = mapOf(
            PrintOutputBin.AUTO to R.string.print_setting_output_bin_auto,
            PrintOutputBin.MB1 to R.string.print_setting_output_bin_mb1,
            PrintOutputBin.MB2 to R.string.print_setting_output_bin_mb2,
            PrintOutputBin.MB3 to R.string.print_setting_output_bin_mb3,
            PrintOutputBin.MB4 to R.string.print_setting_output_bin_mb4,
            PrintOutputBin.STANDARD to R.string.print_setting_output_bin_standard,
            PrintOutputBin.MX_SORTER to R.string.print_setting_output_bin_mx_sorter,
            PrintOutputBin.MX_STACKER to R.string.print_setting_output_bin_mx_stacker)

    /**
     * Has the same three keys as layoutIcons, so every layout that has a label also has an icon.
     */
    val layoutValues = mapOf(
            PrintLayout.LAYOUT_1IN1 to R.string.print_setting_layout_1in1,
            PrintLayout.LAYOUT_2IN1 to R.string.print_setting_layout_2in1,
            PrintLayout.LAYOUT_4IN1 to R.string.print_setting_layout_4in1)

    /**
     * The 2in1 and 4in1 entries always point to the portrait drawables, whatever orientation is
     * selected.
     */
    val layoutIcons = mapOf(
            PrintLayout.LAYOUT_1IN1 to R.drawable.ic_1in1,
            PrintLayout.LAYOUT_2IN1 to R.drawable.ic_2in1_portrait,
            PrintLayout.LAYOUT_4IN1 to R.drawable.ic_4in1_portrait)

    /**
     * Orientation keys are the mixed-case Portrait and Landscape members, unlike the upper-case
     * keys in the other tables.
     */
    val orientationValues = mapOf(
            PrintOrientation.Portrait to R.string.print_setting_orientation_portrait,
            PrintOrientation.Landscape to R.string.print_setting_orientation_landscape)

    /**
     * Five Excel scaling choices, from keeping the document's own scaling to fitting one page, one
     * page wide or one page tall.
     */
    val excelScalingValues = mapOf(
            PrintExcelScaling.UseOriginalSetting to R.string.print_setting_excel_scaling_use_original_scaling,
            PrintExcelScaling.NoScaling to R.string.print_setting_excel_scaling_no_scaling,
            PrintExcelScaling.FitTo1Page to R.string.print_setting_excel_scaling_fit_to_1_page,
            PrintExcelScaling.FitTo1PageWide to R.string.print_setting_excel_scaling_fit_to_1_page_wide,
            PrintExcelScaling.FitTo1PageTall to R.string.print_setting_excel_scaling_fit_to_1_page_tall)

    /**
     * Explicit type arguments are required because there are no pairs to infer types from; the map
     * is empty, so every lookup returns null.
     */
    val pdlValues = mapOf<PrintPDL, Int>()

    /**
     * Empty like pdlValues, so any color mode lookup returns null.
     */
    val colorModeValues = mapOf<PrintColorMode, Int>()

    /**
     * Empty as well; callers get null for every scaling type.
     */
    val scalingTypeValues = mapOf<PrintScalingType, Int>()

    val labelQualityValues = mapOf(
            LabelPrintQuality.NORMAL to R.string.print_setting_label_quality_normal,
            LabelPrintQuality.SLOW_DRY to R.string.print_setting_label_quality_slow_dry)

    /**
     * Has the same two keys as cutOptionIcons, so the label and the icon for a cut option are
     * always available together.
     */
    val cutOptionValues = mapOf(
            PrintCutOption.OFF to R.string.print_setting_cut_option_off,
            PrintCutOption.ON to R.string.print_setting_cut_option_on)

    val cutOptionIcons = mapOf(
            PrintCutOption.OFF to R.drawable.ic_cut_option_off,
            PrintCutOption.ON to R.drawable.ic_cut_option_on)
}
