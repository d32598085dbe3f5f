/*
 * Translates the rasterizer's paper-size and orientation enums into the print capability enums,
 * pairing each constant with exactly one counterpart.
 */
package com.obvovan.mfc.ralvirex.extension

import com.galbeza.bloomsdk.print.caps.PrintMediaSize
import com.galbeza.bloomsdk.print.caps.PrintOrientation
import com.galbeza.bloomsdk.rasterizer.RasterizeOrientation
import com.galbeza.bloomsdk.rasterizer.RasterizePaperSize

/**
 * The when lists every RasterizePaperSize constant and has no else branch, so adding a constant to
 * that enum stops this from compiling until it is mapped here.
 */
fun RasterizePaperSize.toPrintPaperSize(): PrintMediaSize =
    when (this) {
        RasterizePaperSize.POSTCARD -> PrintMediaSize.POSTCARD
        RasterizePaperSize.PHOTO_L -> PrintMediaSize.PHOTOL
        RasterizePaperSize.PHOTO_2L -> PrintMediaSize.PHOTO2L
        RasterizePaperSize.A3 -> PrintMediaSize.A3
        RasterizePaperSize.A4 -> PrintMediaSize.A4
        RasterizePaperSize.A5 -> PrintMediaSize.A5
        RasterizePaperSize.A6 -> PrintMediaSize.A6
        RasterizePaperSize.C5 -> PrintMediaSize.C5
        RasterizePaperSize.DL -> PrintMediaSize.DL
        RasterizePaperSize.EXECUTIVE -> PrintMediaSize.EXECUTIVE
        RasterizePaperSize.FOLIO -> PrintMediaSize.FOLIO
        RasterizePaperSize.HAGAKI -> PrintMediaSize.HAGAKI
        RasterizePaperSize.JIS_B4 -> PrintMediaSize.JIS_B4
        RasterizePaperSize.JIS_B5 -> PrintMediaSize.JIS_B5
        RasterizePaperSize.LEDGER -> PrintMediaSize.LEDGER
        RasterizePaperSize.LEGAL -> PrintMediaSize.LEGAL
        RasterizePaperSize.LETTER -> PrintMediaSize.LETTER
        RasterizePaperSize.HALF_LETTER -> PrintMediaSize.HALF_LETTER
        // UNDEFINED maps to UNDEFINED rather than to a default size such as A4.
        RasterizePaperSize.UNDEFINED -> PrintMediaSize.UNDEFINED
    }

/**
 * Only two orientations exist, and the target enum spells them in mixed case as Landscape and
 * Portrait.
 */
fun RasterizeOrientation.toPrintOrientation(): PrintOrientation =
    when (this) {
        RasterizeOrientation.LANDSCAPE -> PrintOrientation.Landscape
        RasterizeOrientation.PORTRAIT -> PrintOrientation.Portrait
    }
