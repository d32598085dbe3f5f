// Stand-in for the native PDF library braltpdf (no registry serves it; not loadable under the
// Robolectric host), which PdfRendererCompat calls: a Robolectric shadow that answers its native calls
// (open a document, count and open pages, page size, image dpi, render into a bitmap) with PDFBox.
package com.galbeza.bloomsdk.pdfrenderercompat

import android.graphics.Bitmap
import android.graphics.Matrix
import android.graphics.pdf.PdfRenderer
import java.awt.Color
import java.awt.geom.AffineTransform
import java.awt.image.BufferedImage
import java.io.File
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicLong
import org.apache.pdfbox.Loader
import org.apache.pdfbox.pdmodel.PDDocument
import org.apache.pdfbox.pdmodel.graphics.image.PDImageXObject
import org.apache.pdfbox.pdmodel.interactive.annotation.AnnotationFilter
import org.apache.pdfbox.rendering.RenderDestination
import org.apache.pdfbox.rendering.PDFRenderer
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements

/**
 * Keeps the open documents and pages by handle, as the native library does, for PdfRendererCompat's native calls.
 * Registered for every run in src/test/resources/robolectric.properties (shadows, instrumentedPackages).
 */
@Implements(PdfRendererCompat::class)
class ShadowPdfRendererCompat {
    companion object {
        private val documents = ConcurrentHashMap<Long, PDDocument>()
        private val pages = ConcurrentHashMap<Long, Pair<PDDocument, Int>>()
        private val handles = AtomicLong(1)

        @JvmStatic @Implementation
        fun nativeCreate(fd: Int, fileLength: Long, password: String?): Long =
            handles.getAndIncrement().also { documents[it] = Loader.loadPDF(File("/proc/self/fd/$fd").readBytes(), password) }

        @JvmStatic @Implementation
        fun nativeClose(handle: Long) { documents.remove(handle)?.close() }

        @JvmStatic @Implementation
        fun nativeGetPageCount(handle: Long): Int = documents.getValue(handle).numberOfPages

        @JvmStatic @Implementation
        fun nativeGetUserPermissions(handle: Long): Long =
            documents.getValue(handle).currentAccessPermission.permissionBytes.toLong()

        @JvmStatic @Implementation
        fun nativeOpenPageAndGetSize(handle: Long, index: Int, sizeOut: DoubleArray): Long {
            val document = documents.getValue(handle)
            val box = document.getPage(index).mediaBox
            sizeOut[0] = box.width.toDouble()
            sizeOut[1] = box.height.toDouble()
            return handles.getAndIncrement().also { pages[it] = document to index }
        }

        @JvmStatic @Implementation
        fun nativeClosePage(handle: Long) { pages.remove(handle) }

        /** The resolution of the page's first image: its pixels over the page's size in inches. */
        @JvmStatic @Implementation
        fun nativeGetImageDpi(handle: Long): FloatArray? {
            val (document, index) = pages.getValue(handle)
            val page = document.getPage(index)
            val image = page.resources.xObjectNames.map { page.resources.getXObject(it) }
                .filterIsInstance<PDImageXObject>().firstOrNull() ?: return null
            return floatArrayOf(image.width * 72f / page.mediaBox.width, image.height * 72f / page.mediaBox.height)
        }

        /**
         * Draws the page over the bitmap's pixels inside the bounds through the transform (page points to bitmap
         * pixels: scale, rotation, translation), with or without annotations, for print or for display.
         */
        @JvmStatic @Implementation
        fun nativeRenderPage(
            doc: Long, page: Long, destination: Bitmap, left: Int, top: Int, right: Int, bottom: Int,
            transform: FloatArray, renderMode: Int, annotate: Boolean, fillForms: Boolean
        ) {
            val (document, index) = pages.getValue(page)
            val width = right - left
            val height = bottom - top
            val pixels = IntArray(width * height).also { destination.getPixels(it, 0, width, left, top, width, height) }
            val image = BufferedImage(width, height, BufferedImage.TYPE_INT_ARGB).apply { setRGB(0, 0, width, height, pixels, 0, width) }
            // PDFBox first clears the page to the background colour: it draws on a transparent layer, laid over the pixels.
            val layer = BufferedImage(width, height, BufferedImage.TYPE_INT_ARGB)
            val graphics = layer.createGraphics().apply { background = Color(0, 0, 0, 0) }
            graphics.translate(-left.toDouble(), -top.toDouble())
            graphics.transform(AffineTransform(transform[Matrix.MSCALE_X], transform[Matrix.MSKEW_Y], transform[Matrix.MSKEW_X],
                transform[Matrix.MSCALE_Y], transform[Matrix.MTRANS_X], transform[Matrix.MTRANS_Y]))
            val renderer = PDFRenderer(document).apply { if (!annotate) annotationsFilter = AnnotationFilter { false } }
            renderer.renderPageToGraphics(index, graphics, 1f, 1f,
                if (renderMode == PdfRenderer.Page.RENDER_MODE_FOR_PRINT) RenderDestination.PRINT else RenderDestination.VIEW)
            graphics.dispose()
            image.createGraphics().apply { drawImage(layer, 0, 0, null); dispose() }
            destination.setPixels(image.getRGB(0, 0, width, height, null, 0, width), 0, width, left, top, width, height)
        }
    }
}
