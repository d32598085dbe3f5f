/*
 * Maps the string keys that name copy options and their choices to Android string and drawable
 * resource IDs, so a UI can turn device option identifiers into localized labels and icons.
 * CopyOptionViewModel looks up optionNames with an option's name to build its title and with its
 * value to build the shown choice, and looks up optionIcons with the name. Nothing here resolves
 * an ID; a Context does that later. A key that is absent yields null, which the view model shows
 * as the key wrapped in square brackets.
 */
package com.obvovan.mfc.ralvirex.viewmodel.copy

import com.obvovan.mfc.ralvirex.R

/**
 * Holds no state beyond the two read-only maps, which are built once on first access and shared by
 * every caller. Lookups are plain string equality, so a key must match the option identifier
 * exactly, including case, underscores, slashes and hyphens.
 */
object CopyOptionResources {
    /**
     * Mixes three key shapes in one table: a bare option name such as ColorMode gives a title, a
     * name joined to a choice with an underscore such as PaperSize_A4 gives a choice label, and
     * slash keys such as EnlargeReduce/Ratio label nested choices. Several keys share one
     * resource; for example RemoveBackgroundColor_Off and RemoveBackgroundMono_Off both give
     * copy_remove_background_color_off, so a reverse lookup by ID is ambiguous. The view model
     * formats the NumCopies title with the copy count and treats the EnlargeReduce/Ratio resource
     * as the signal to show the raw value, so changing those two IDs changes that behaviour.
     */
    val optionNames : Map<String, Int> = mapOf(
        "ColorMode" to R.string.copy_color_title,
        "NumCopies" to R.string.copy_copies_title,
        "CopyQuality" to R.string.copy_quality_title,
        "PaperType" to R.string.copy_paper_type_title,
        "PaperSize" to R.string.copy_paper_size_titile,
        "Density" to R.string.copy_density_title,
        "RemoveBackgroundDetail" to R.string.copy_remove_background_color_title,
        "Layout" to R.string.copy_page_layout_title,
        "EnlargeReduce" to R.string.copy_enlarge_reduce_title,
        "ColorMode_Color" to R.string.copy_color_color,
        "ColorMode_Mono" to R.string.copy_color_mono,
        "PaperSize_A4" to R.string.copy_paper_size_a4,
        "PaperSize_B5" to R.string.copy_paper_size_b5,
        "PaperSize_A5" to R.string.copy_paper_size_a5,
        "PaperSize_Hagaki" to R.string.copy_paper_size_hagaki,
        "PaperSize_PhotoL" to R.string.copy_paper_size_photol,
        "PaperSize_Photo2L" to R.string.copy_paper_size_photo2l,
        "PaperSize_Letter" to R.string.copy_paper_size_letter,
        "PaperSize_Executive" to R.string.copy_paper_size_executive,
        "PaperSize_4times6" to R.string.copy_paper_size_4x6,
        "Density_Highest" to R.string.copy_density_p2,
        "Density_Higher" to R.string.copy_density_p1,
        "Density_Normal" to R.string.copy_density_zero,
        "Density_Lower" to R.string.copy_density_n1,
        "Density_Lowest" to R.string.copy_density_n2,
        "CopyQuality_Normal" to R.string.copy_quality_normal,
        "CopyQuality_Best" to R.string.copy_quality_best,
        "PaperType_Plain" to R.string.copy_paper_type_plain,
        "PaperType_Inkjet" to R.string.copy_paper_type_inkjet,
        "PaperType_Other" to R.string.copy_paper_type_other_glossy,
        "PaperType_BP71" to R.string.copy_paper_type_bp71,
        "Layout_Normal_Portrait" to R.string.copy_page_layout_1in1,
        "Layout_2in1_Portrait" to R.string.copy_page_layout_2in1_portrait,
        "Layout_2in1_Landscape" to R.string.copy_page_layout_2in1_landscape,
        "Layout_2in1ID_Portrait" to R.string.copy_page_layout_2in1_id_portrait,
        "Layout_2in1ID-LR_Portrait" to R.string.copy_page_layout_2in1_id_landscape,
        "Layout_4in1_Portrait" to R.string.copy_page_layout_4in1_portrait,
        "Layout_4in1_Landscape" to R.string.copy_page_layout_4in1_landscape,
        "Layout_poster1to3x3_Portrait" to R.string.copy_page_layout_poster_3x3,
        "EnlargeReduce/Ratio" to R.string.copy_enlarge_reduce_custom,
        "EnlargeReduce/FitToPage_true" to R.string.copy_enlarge_reduce_fit_to_page,
        "EnlargeReduce/PaperSizeScale_240_PhotoL_to_A4" to R.string.copy_enlarge_reduce_240_photol_a4,
        "EnlargeReduce/PaperSizeScale_204_Hagaki_to_A4" to R.string.copy_enlarge_reduce_204_hagaki_a4,
        "EnlargeReduce/PaperSizeScale_198_4times6_to_A4" to R.string.copy_enlarge_reduce_198_4x6_a4,
        "EnlargeReduce/PaperSizeScale_186_4times6_to_Letter" to R.string.copy_enlarge_reduce_186_4x6_letter,
        "EnlargeReduce/PaperSizeScale_141_A5_to_A4" to R.string.copy_enlarge_reduce_141_a5_a4,
        "EnlargeReduce/PaperSizeScale_115_B5_to_A4" to R.string.copy_enlarge_reduce_115_b5_a4,
        "EnlargeReduce/PaperSizeScale_113_PhotoL_to_Hagaki" to R.string.copy_enlarge_reduce_113_photol_hagaki,
        "EnlargeReduce/PaperSizeScale_104_Executive_to_Letter" to R.string.copy_enlarge_reduce_104_executive_letter,
        "EnlargeReduce/PaperSizeScale_97_Letter_to_A4" to R.string.copy_enlarge_reduce_97_letter_a4,
        "EnlargeReduce/PaperSizeScale_93_A4_to_Letter" to R.string.copy_enlarge_reduce_93_a4_letter,
        "EnlargeReduce/PaperSizeScale_86_A4_to_B5" to R.string.copy_enlarge_reduce_86_a4_b5,
        "EnlargeReduce/PaperSizeScale_85_Letter_to_Executive" to R.string.copy_enlarge_reduce_85_letter_executive,
        "EnlargeReduce/PaperSizeScale_69_A4_to_A5" to R.string.copy_enlarge_reduce_69_a4_a5,
        "EnlargeReduce/PaperSizeScale_47_A4_to_4times6" to R.string.copy_enlarge_reduce_47_a4_4x6,
        "EnlargeReduce/PaperSizeScale_46_Letter_to_4times6" to R.string.copy_enlarge_reduce_46_letter_4x6,
        "EnlargeReduce/PaperSizeScale_46_A4_to_Hagaki" to R.string.copy_enlarge_reduce_46_a4_hagaki,
        "EnlargeReduce/PaperSizeScale_40_A4_to_PhotoL" to R.string.copy_enlarge_reduce_40_a4_photol,
        "RemoveBackgroundDetail/RemoveBackgroundColor_Off" to R.string.copy_remove_background_color_off,
        "RemoveBackgroundDetail/RemoveBackgroundColor_Low" to R.string.copy_remove_background_color_low,
        "RemoveBackgroundDetail/RemoveBackgroundColor_Normal" to R.string.copy_remove_background_color_medium,
        "RemoveBackgroundDetail/RemoveBackgroundColor_High" to R.string.copy_remove_background_color_high,
        "RemoveBackgroundDetail/RemoveBackgroundMono_Off" to R.string.copy_remove_background_color_off,
        "RemoveBackgroundDetail/RemoveBackgroundMono_Auto" to R.string.copy_remove_background_color_auto,
        "RemoveBackgroundDetail/RemoveBackgroundMono_Low" to R.string.copy_remove_background_color_low,
        "RemoveBackgroundDetail/RemoveBackgroundMono_Medium" to R.string.copy_remove_background_color_medium,
        "RemoveBackgroundDetail/RemoveBackgroundMono_High" to R.string.copy_remove_background_color_high
    )
    /**
     * Covers only the Density and Layout choices, so any other key returns null and that row has
     * no icon. The view model looks up both this map and optionNames with its name, so keys here
     * match those in optionNames; for example Layout_2in1ID-LR_Portrait gives
     * copy_page_layout_2in1_id_landscape there and ic_2in1_id_horizontal here.
     */
    val optionIcons : Map<String, Int> = mapOf(
        "Density_Highest" to R.drawable.ic_density_plus2,
        "Density_Higher" to R.drawable.ic_density_plus1,
        "Density_Normal" to R.drawable.ic_density_zero,
        "Density_Lower" to R.drawable.ic_density_minus1,
        "Density_Lowest" to R.drawable.ic_density_minus2,
        "Layout_Normal_Portrait" to R.drawable.ic_1in1,
        "Layout_2in1_Portrait" to R.drawable.ic_2in1_portrait,
        "Layout_2in1_Landscape" to R.drawable.ic_2in1_landscape,
        "Layout_2in1ID_Portrait" to R.drawable.ic_2in1_id_vertical,
        "Layout_2in1ID-LR_Portrait" to R.drawable.ic_2in1_id_horizontal,
        "Layout_4in1_Portrait" to R.drawable.ic_4in1_portrait,
        "Layout_4in1_Landscape" to R.drawable.ic_4in1_landscape,
        "Layout_poster1to3x3_Portrait" to R.drawable.ic_poster
    )
}
