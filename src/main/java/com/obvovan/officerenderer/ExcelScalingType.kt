package com.obvovan.officerenderer

/**
 * Scaling asked for a spreadsheet print.
 */
enum class ExcelScalingType {
    USE_ORIGINAL_SETTINGS,
    FIT_TO_1_PAGE,
    FIT_TO_1_PAGE_WIDE,
    FIT_TO_1_PAGE_TALL,
    NO_SCALING,
}
