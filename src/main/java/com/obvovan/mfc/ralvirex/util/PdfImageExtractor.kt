/*
 * Contract for rendering a PDF's pages to image files in a directory and returning them.
 */
package com.obvovan.mfc.ralvirex.util

import java.io.File

interface PdfImageExtractor {
    fun extractImage(pdf: File, dir: File): Array<File>
}
