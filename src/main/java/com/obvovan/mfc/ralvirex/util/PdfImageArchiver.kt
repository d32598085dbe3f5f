/*
 * Contract for writing images, each paired with its DPI, into one PDF file.
 */
package com.obvovan.mfc.ralvirex.util

import java.io.File

interface PdfImageArchiver {
    fun archive(images: Array<Pair<File, Int>>, to: File)
}
