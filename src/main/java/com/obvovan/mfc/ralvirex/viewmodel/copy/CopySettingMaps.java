/*
 * Holds two fixed lookup tables that turn copy-setting keys into Android resource IDs. labelIds
 * gives a string for a setting name or one of its option values, and iconIds gives a drawable for
 * the options that have a picture. Both are static final fields, filled once when the class is
 * initialized by passing an array of kotlin Pair objects to MapsKt.mapOf. Both use the same key
 * spelling, so one option key can be looked up in each. A key absent from a map makes get return
 * null, which throws NullPointerException if unboxed straight into an int.
 */
package com.obvovan.mfc.ralvirex.viewmodel.copy;

import kotlin.Pair;

import com.obvovan.mfc.ralvirex.R;

/**
 * Keys are exact, case-sensitive strings, so a lookup must match every character, including the
 * hyphen in Layout_2in1ID-LR_Portrait; a key that differs by one character finds nothing. Values
 * need not be distinct. RemoveBackgroundMono_Off, _Low and _High reuse the same string IDs as
 * their RemoveBackgroundColor counterparts. RemoveBackgroundMono_Medium reuses the
 * RemoveBackgroundColor_Normal string, so the mono Medium option shows the same text as the color
 * Normal one. Only RemoveBackgroundMono_Auto has a string of its own, and no color option matches
 * it.
 */
public final class CopySettingMaps {


    /**
     * Three key shapes appear. A bare setting name such as ColorMode labels the setting itself.
     * Setting_Option, such as ColorMode_Mono, labels an option of ColorMode, PaperSize, Density,
     * CopyQuality, PaperType or Layout. Setting/Option with a slash is used for EnlargeReduce and
     * RemoveBackgroundDetail, whose options have underscore-separated parts of their own. For
     * example, EnlargeReduce/PaperSizeScale_141_A5_to_A4 splits at the slash into the setting
     * EnlargeReduce and the option PaperSizeScale_141_A5_to_A4. Two scale keys share the number 46
     * and differ only in their paper names, Letter_to_4times6 and A4_to_Hagaki, so they stay
     * distinct entries.
     */
    public static final java.util.Map<String, Integer> labelIds = kotlin.collections.MapsKt.mapOf(new Pair[] {
        new Pair("ColorMode", R.string.label_message_label_color_mode),
        new Pair("NumCopies", R.string.label_message_label_copies),
        new Pair("CopyQuality", R.string.label_message_label_copy_quality),
        new Pair("PaperType", R.string.label_message_label_paper_type),
        new Pair("PaperSize", R.string.label_message_label_paper_size),
        new Pair("Density", R.string.label_message_label_density),
        new Pair("RemoveBackgroundDetail", R.string.label_message_label_remove_background_detail),
        new Pair("Layout", R.string.label_message_label_layout),
        new Pair("EnlargeReduce", R.string.label_message_label_enlarge_reduce),
        new Pair("ColorMode_Color", R.string.label_message_option_color_mode_color),
        new Pair("ColorMode_Mono", R.string.label_message_option_color_mode_mono),
        new Pair("PaperSize_A4", R.string.label_message_option_paper_size_a4),
        new Pair("PaperSize_B5", R.string.label_message_option_paper_size_b5),
        new Pair("PaperSize_A5", R.string.label_message_option_paper_size_a5),
        new Pair("PaperSize_Hagaki", R.string.label_message_option_paper_size_hagaki),
        new Pair("PaperSize_PhotoL", R.string.label_message_option_paper_size_photo_l),
        new Pair("PaperSize_Photo2L", R.string.label_message_option_paper_size_photo_2l),
        new Pair("PaperSize_Letter", R.string.label_message_option_paper_size_letter),
        new Pair("PaperSize_Executive", R.string.label_message_option_paper_size_executive),
        new Pair("PaperSize_4times6", R.string.label_message_option_paper_size_4times6),
        new Pair("Density_Highest", R.string.label_message_option_density_highest),
        new Pair("Density_Higher", R.string.label_message_option_density_higher),
        new Pair("Density_Normal", R.string.label_message_option_density_normal),
        new Pair("Density_Lower", R.string.label_message_option_density_lower),
        new Pair("Density_Lowest", R.string.label_message_option_density_lowest),
        new Pair("CopyQuality_Normal", R.string.label_message_option_copy_quality_normal),
        new Pair("CopyQuality_Best", R.string.label_message_option_copy_quality_best),
        new Pair("PaperType_Plain", R.string.label_message_option_paper_type_plain),
        new Pair("PaperType_Inkjet", R.string.label_message_option_paper_type_inkjet),
        new Pair("PaperType_Other", R.string.label_message_option_paper_type_other),
        new Pair("PaperType_BP71", R.string.label_message_option_paper_type_bp71),
        new Pair("Layout_Normal_Portrait", R.string.label_message_option_layout_normal_portrait),
        new Pair("Layout_2in1_Portrait", R.string.label_message_option_layout_2in1_portrait),
        new Pair("Layout_2in1_Landscape", R.string.label_message_option_layout_2in1_landscape),
        new Pair("Layout_2in1ID_Portrait", R.string.label_message_option_layout_2in1id_portrait),
        new Pair("Layout_2in1ID-LR_Portrait", R.string.label_message_option_layout_2in1idlr_portrait),
        new Pair("Layout_4in1_Portrait", R.string.label_message_option_layout_4in1_portrait),
        new Pair("Layout_4in1_Landscape", R.string.label_message_option_layout_4in1_landscape),
        new Pair("Layout_poster1to3x3_Portrait", R.string.label_message_option_layout_poster1to3x3_portrait),

        new Pair("EnlargeReduce/Ratio", R.string.label_message_option_enlarge_reduce_ratio),
        new Pair("EnlargeReduce/FitToPage_true", R.string.label_message_option_enlarge_reduce_fit_to_page_true),

        new Pair("EnlargeReduce/PaperSizeScale_240_PhotoL_to_A4", R.string.label_message_option_enlarge_reduce_240_photol_to_a4),
        new Pair("EnlargeReduce/PaperSizeScale_204_Hagaki_to_A4", R.string.label_message_option_enlarge_reduce_204_hagaki_to_a4),
        new Pair("EnlargeReduce/PaperSizeScale_198_4times6_to_A4", R.string.label_message_option_enlarge_reduce_198_4times6_to_a4),
        new Pair("EnlargeReduce/PaperSizeScale_186_4times6_to_Letter", R.string.label_message_option_enlarge_reduce_186_4times6_to_letter),
        new Pair("EnlargeReduce/PaperSizeScale_141_A5_to_A4", R.string.label_message_option_enlarge_reduce_141_a5_to_a4),
        new Pair("EnlargeReduce/PaperSizeScale_115_B5_to_A4", R.string.label_message_option_enlarge_reduce_115_b5_to_a4),
        new Pair("EnlargeReduce/PaperSizeScale_113_PhotoL_to_Hagaki", R.string.label_message_option_enlarge_reduce_113_photol_to_hagaki),
        new Pair("EnlargeReduce/PaperSizeScale_104_Executive_to_Letter", R.string.label_message_option_enlarge_reduce_104_executive_to_letter),
        new Pair("EnlargeReduce/PaperSizeScale_97_Letter_to_A4", R.string.label_message_option_enlarge_reduce_97_letter_to_a4),
        new Pair("EnlargeReduce/PaperSizeScale_93_A4_to_Letter", R.string.label_message_option_enlarge_reduce_93_a4_to_letter),
        new Pair("EnlargeReduce/PaperSizeScale_86_A4_to_B5", R.string.label_message_option_enlarge_reduce_86_a4_to_b5),
        new Pair("EnlargeReduce/PaperSizeScale_85_Letter_to_Executive", R.string.label_message_option_enlarge_reduce_85_letter_to_executive),
        new Pair("EnlargeReduce/PaperSizeScale_69_A4_to_A5", R.string.label_message_option_enlarge_reduce_69_a4_to_a5),
        new Pair("EnlargeReduce/PaperSizeScale_47_A4_to_4times6", R.string.label_message_option_enlarge_reduce_47_a4_to_4times6),
        new Pair("EnlargeReduce/PaperSizeScale_46_Letter_to_4times6", R.string.label_message_option_enlarge_reduce_46_letter_to_4times6),
        new Pair("EnlargeReduce/PaperSizeScale_46_A4_to_Hagaki", R.string.label_message_option_enlarge_reduce_46_a4_to_hagaki),
        new Pair("EnlargeReduce/PaperSizeScale_40_A4_to_PhotoL", R.string.label_message_option_enlarge_reduce_40_a4_to_photol),

        new Pair("RemoveBackgroundDetail/RemoveBackgroundColor_Off", R.string.label_message_option_remove_background_detail_bgcolor_off),
        new Pair("RemoveBackgroundDetail/RemoveBackgroundColor_Low", R.string.label_message_option_remove_background_detail_bgcolor_low),
        new Pair("RemoveBackgroundDetail/RemoveBackgroundColor_Normal", R.string.label_message_option_remove_background_detail_bgcolor_normal),
        new Pair("RemoveBackgroundDetail/RemoveBackgroundColor_High", R.string.label_message_option_remove_background_detail_bgcolor_high),

        new Pair("RemoveBackgroundDetail/RemoveBackgroundMono_Off", R.string.label_message_option_remove_background_detail_bgcolor_off),
        new Pair("RemoveBackgroundDetail/RemoveBackgroundMono_Auto", R.string.label_message_option_remove_background_detail_removebackgroundmono_auto),
        new Pair("RemoveBackgroundDetail/RemoveBackgroundMono_Low", R.string.label_message_option_remove_background_detail_bgcolor_low),
        new Pair("RemoveBackgroundDetail/RemoveBackgroundMono_Medium", R.string.label_message_option_remove_background_detail_bgcolor_normal),
        new Pair("RemoveBackgroundDetail/RemoveBackgroundMono_High", R.string.label_message_option_remove_background_detail_bgcolor_high)
    });
    /**
     * Covers only the five Density options and the eight Layout options, using the same keys as
     * labelIds. Every other key has no icon, including bare setting names such as Density, options
     * such as ColorMode_Color and every EnlargeReduce entry, so get returns null for them as a
     * normal result. Because mapOf keeps insertion order, iterating this map visits the density
     * entries first, from Highest to Lowest, then the layouts in the order listed.
     */
    public static final java.util.Map<String, Integer> iconIds = kotlin.collections.MapsKt.mapOf(new Pair[] {
        new Pair("Density_Highest", R.drawable.ic_setting_lightest),
        new Pair("Density_Higher", R.drawable.ic_setting_lighter),
        new Pair("Density_Normal", R.drawable.ic_setting_normal),
        new Pair("Density_Lower", R.drawable.ic_setting_darker),
        new Pair("Density_Lowest", R.drawable.ic_setting_darkest),
        new Pair("Layout_Normal_Portrait", R.drawable.ic_setting_layout_normal_portrait),
        new Pair("Layout_2in1_Portrait", R.drawable.ic_setting_layout_2in1_portrait),
        new Pair("Layout_2in1_Landscape", R.drawable.ic_setting_layout_2in1_landscape),
        new Pair("Layout_2in1ID_Portrait", R.drawable.ic_setting_layout_2in1id_portrait),
        new Pair("Layout_2in1ID-LR_Portrait", R.drawable.ic_setting_layout_2in1idlr_portrait),
        new Pair("Layout_4in1_Portrait", R.drawable.ic_setting_layout_4in1_portrait),
        new Pair("Layout_4in1_Landscape", R.drawable.ic_setting_layout_4in1_landscape),
        new Pair("Layout_poster1to3x3_Portrait", R.drawable.ic_setting_layout_poster1to3x3_portrait)
    });
}
