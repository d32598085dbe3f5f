/*
 * Receives split PDF page images and writes them through a PdfWriter opened at the target file's
 * path. Each (File, Int) pair is added in array order, passing the Int and the image's absolute
 * path to addImage. On an IOException or OutOfMemoryError the partly written file is deleted, and
 * finish() is called in the finally block whenever a writer was created.
 */
package com.obvovan.mfc.ralvirex.util

import com.obvovan.mfc.ralvirex.model.data.DirectoryProvider
import com.obvovan.mfc.ralvirex.model.data.DirectoryType
import org.koin.core.context.GlobalContext
import java.io.File
import java.io.IOException

class DefaultImageCacheWriter : PdfSplitListener {

    override fun onSplitComplete(images: Array<Pair<File, Int>>, to: File) {
        val viewPath = CommonUtils.newArrayListFrom(*images)
        val path = to.path
        GlobalContext.get().get<DirectoryProvider>().getDirectory(DirectoryType.CACHE)

        val fileName = File(path)
        var writer: PdfWriter? = null
        try {
            writer = PdfWriter()

            writer.open(path)
            if (viewPath.isNotEmpty()) {
                for ((file, w) in viewPath) {
                    val imagePath = file.absolutePath
                    writer.addImage(w, imagePath)
                }
            }
        } catch (e: IOException) {
            // Drop the partly written file.
            writer?.finish()
            fileName.delete()
        } catch (e: OutOfMemoryError) {
            writer?.finish()
            fileName.delete()
        } finally {
            writer?.finish()
        }
    }

}
