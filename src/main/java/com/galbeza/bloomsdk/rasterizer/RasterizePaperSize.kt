package com.galbeza.bloomsdk.rasterizer

/**
 * Paper size of a rasterized sheet; UNDEFINED when the document names none that is known.
 */
enum class RasterizePaperSize {
    POSTCARD,
    PHOTO_L,
    PHOTO_2L,
    A3,
    A4,
    A5,
    A6,
    C5,
    DL,
    EXECUTIVE,
    FOLIO,
    HAGAKI,
    JIS_B4,
    JIS_B5,
    LEDGER,
    LEGAL,
    LETTER,
    HALF_LETTER,
    UNDEFINED,
}
