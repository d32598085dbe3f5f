/*
 * Passes the DPI-tagged images, the destination path and the cache directory from DirectoryManager
 * to MakePdfUtility, then calls createPdfFile on it.
 */
package com.obvovan.mfc.ralvirex.util

import com.obvovan.mfc.ralvirex.model.data.DirectoryManager
import com.obvovan.mfc.ralvirex.model.data.DirectoryType
import java.io.File
import org.koin.core.context.GlobalContext

class PdfImageArchiverImpl: PdfImageArchiver {
    override fun archive(images: Array<Pair<File, Int>>, to: File) {
        MakePdfUtility(
            images.toMutableList(),
            to.path,
            GlobalContext.get().get<DirectoryManager>().get(DirectoryType.CACHE)
        ).createPdfFile()
    }
}
