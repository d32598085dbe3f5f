package com.obvovan.mfc.ralvirex.util

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Rect
import android.graphics.pdf.PdfRenderer
import android.os.ParcelFileDescriptor
import android.util.Size
import com.galbeza.bloomsdk.pdfrenderercompat.PdfRendererCompat
import java.io.File
import kotlin.io.use
import kotlin.math.min

class PdfImageExtractorImpl: PdfImageExtractor {

    /**
     * Exceptions are printed and swallowed, so after a failure only the pages collected so far are
     * returned. A page whose image cannot be written is left out and the next pages still follow.
     * An unreadable PDF returns an empty array.
     */
    override fun extractImage(pdf: File, dir: File): Array<File> {
        val files = mutableListOf<File>()
        try {
            PdfRendererCompat(ParcelFileDescriptor.open(pdf, ParcelFileDescriptor.MODE_READ_ONLY), null).use { render ->
                for (i in 0 until render.pageCount) {
                    render.openPage(i).use { page ->
                        val file = File(dir, "image$i.jpg")
                        saveImage(page, file)?.let { files.add(it) }
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return files.toTypedArray()
    }

    private fun saveImage(page: PdfRendererCompat.Page, file: File): File? {
        val dpi = PdfRendererCompat.getImageDpi(page.pageHandle).let { page.PagePoint(it[0], it[1]) }
        val pageSize = Size(page.width, page.height)
        // page size is given in points (1/72 inch)
        val imageSize =
            Size((page.width * dpi.x / 72f).toInt(), (page.height * dpi.y / 72f).toInt())
        // Because both sides use the same dpi, this is about dpi/72. For example, a 612x792 pt
        // page at 300 dpi gives 2550x3300 px and a ratio of about 4.17.
        val ratio =
            min(imageSize.width.toFloat() / pageSize.width, imageSize.height.toFloat() / pageSize.height)
        val matrix = Matrix()
        matrix.postScale(ratio, ratio)

        try {
            val bmp = Bitmap.createBitmap(imageSize.width, imageSize.height, Bitmap.Config.ARGB_8888)
            Canvas(bmp).apply {
                // Fills the bitmap white first, so transparent page areas do not turn dark in the
                // JPEG, which has no alpha.
                drawColor(Color.WHITE)
            }
            page.render(
                bmp,
                Rect(0, 0, imageSize.width, imageSize.height),
                matrix,
                PdfRenderer.Page.RENDER_MODE_FOR_PRINT,
                true,
                true
            )

            // On an exception the partial file is deleted and null is returned, so a file is only
            // returned once it was written.
            file.outputStream().use {
                bmp.compress(Bitmap.CompressFormat.JPEG, 100, it)
            }
            bmp.recycle()
        } catch (e: Exception) {
            e.printStackTrace()
            file.delete()
            return null
        }

        return file
    }
}
