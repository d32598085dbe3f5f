/*
 * Java-callable static wrappers that look up the PDF archiver or extractor in Koin on every call
 * and forward the arguments to it.
 */
package com.obvovan.mfc.ralvirex.util

import java.io.File
import kotlin.jvm.JvmStatic
import org.koin.core.context.GlobalContext

object PdfImage {
    @JvmStatic
    fun archive(images: Array<Pair<File, Int>>, to: File) {
        GlobalContext.get().get<PdfImageArchiver>().archive(images, to)
    }

    @JvmStatic
    fun archive(images: Array<File>, dpi: Int, to: File) {
        // Gives every file the same DPI, e.g. [a, b] at 300 becomes [(a, 300), (b, 300)].
        archive(images.map { Pair(it, dpi) }.toTypedArray(), to)
    }

    @JvmStatic
    fun extract(pdf: File, dir: File): Array<File> =
        GlobalContext.get().get<PdfImageExtractor>().extractImage(pdf, dir)
}
