/*
 * Renders every page of a PDF into its own JPEG file in a given directory and returns the files
 * that were written. splitPdf opens the PDF read-only through PdfRendererCompat, walks the pages
 * in order and hands each open page to renderPageToJpeg. That method sizes a bitmap from the
 * page's image DPI, renders the page into it and writes it out at JPEG quality 100. A page that
 * fails to render has its file deleted, so splitPdf leaves it out of the result, and a failure
 * while opening the document ends the loop and returns the pages already written.
 */
package com.obvovan.mfc.ralvirex.util

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Rect
import android.os.ParcelFileDescriptor
import android.util.Size
import com.galbeza.bloomsdk.pdfrenderercompat.PdfRendererCompat
import java.io.File
import java.io.FileOutputStream

class PdfImageExporter : PdfSplitter {
    override fun splitPdf(pdf: File, dir: File): Array<File> {
        val splittedFiles = ArrayList<File>()
        try {
            PdfRendererCompat(
                ParcelFileDescriptor.open(pdf, ParcelFileDescriptor.MODE_READ_ONLY),
                null
            ).use { renderer ->
                renderer.ensureOpen()
                // Pages are written as image0.jpg, image1.jpg and so on, so a second export into
                // the same directory overwrites the files of the first.
                for (i in 0 until renderer.pageCount) {
                    renderer.openPage(i).use { page ->
                        val output = File(dir, "image$i.jpg")
                        renderPageToJpeg(page, output)
                        // renderPageToJpeg deletes the file when rendering fails, so this check
                        // keeps failed pages out of the returned array.
                        if (output.exists()) splittedFiles.add(output)
                    }
                }
            }
        } catch (e: Exception) {
            // The error is only printed, so the caller gets a shorter array, or an empty one,
            // rather than an exception.
            e.printStackTrace()
        }
        return splittedFiles.toTypedArray()
    }

    companion object {
        @JvmStatic
        fun renderPageToJpeg(page: PdfRendererCompat.Page, file: File) {
            // Asks PdfRendererCompat for the DPI pair of this page's handle. Any answer other than
            // exactly two values gives (0, 0), which later makes the bitmap zero-sized;
            // createBitmap then throws and the catch deletes the file.
            fun getImageDpi(pageNo: Int, pageWidth: Int, pageHeight: Int): PdfRendererCompat.Page.PagePoint {
                fun getImageDpi(page: Long): FloatArray? =
                    PdfRendererCompat.getImageDpi(page)

                val dpf = getImageDpi(page.pageHandle)
                return if (dpf != null && dpf.size == 2)
                    page.PagePoint(dpf[0], dpf[1]) else page.PagePoint(0f, 0f)
            }

            // Takes the smaller of the width and height ratios, so that the scaled source fits
            // inside dst on both axes.
            fun adjustScale(src: Size, dst: Size): Float {
                val ratioX = dst.width.toFloat() / src.width.toFloat()
                val ratioY = dst.height.toFloat() / src.height.toFloat()
                return ratioX.coerceAtMost(ratioY)
            }

            var result = page.width to page.height
            val width = result.first
            val height = result.second
            val dpi = getImageDpi(0, width, height)
            val pageSize = Size(width, height)
            // PDF sizes are in points at 72 per inch, so the pixel size is points times DPI
            // divided by 72. For example, a 612 x 792 pt page at 144 x 144 dpi becomes 1224 x 1584
            // px.
            val pageImageSize = Size(
                (width * dpi.x / 72f).toInt(),
                (height * dpi.y / 72f).toInt()
            )
            // For the 612 x 792 page at 144 dpi, both ratios are 2.0, so the page is drawn at
            // twice its point size and fills the bitmap exactly.
            val scale = adjustScale(pageSize, pageImageSize)
            val matrix = Matrix()
            matrix.postScale(scale, scale)
            try {
                val bitmap = Bitmap.createBitmap(
                    pageImageSize.width,
                    pageImageSize.height,
                    Bitmap.Config.ARGB_8888
                )
                val canvas = Canvas(bitmap)
                // -0x1 is the opaque white colour int. Painting it first gives the JPEG, which
                // cannot store transparency, a white background behind the page.
                canvas.drawColor(-0x1)
                page.render(
                    bitmap,
                    Rect(0, 0, pageImageSize.width, pageImageSize.height),
                    matrix,
                    2,
                    true,
                    true
                )
                // The stream is closed by use even if compress throws; the catch below then
                // removes the incomplete file.
                FileOutputStream(file).use { out ->
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out)
                }
                bitmap.recycle()
            } catch (e: Exception) {
                e.printStackTrace()
                file.delete()
            }
        }
    }
}
