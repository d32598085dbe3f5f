/*
 * Renders a text file into numbered PNG pages. The constructor validates inputs, detects the
 * charset with ICU, reads the text and lays it out once in a StaticLayout wrapped to the width
 * inside the margins. It then works out how many lines fit per page and how many pages there are.
 * rasterize draws one page's slice of that layout plus a centred page label onto a new bitmap and
 * saves it. close drops the layout and zeroes the sizes, after which rasterize fails with code 0.
 */
package rasterizer.text

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.text.StaticLayout
import android.text.TextPaint
import com.galbeza.bloomsdk.rasterizer.RasterizeException
import com.galbeza.bloomsdk.rasterizer.RasterizerType
import java.io.BufferedInputStream
import java.io.File
import java.io.FileInputStream
import java.io.IOException
import java.nio.charset.Charset
import kotlin.math.ceil
import kotlin.math.min
import rasterizer.BitmapRasterizer
import rasterizer.DocumentInfo
import rasterizer.Rasterizer
import com.ibm.icu.text.CharsetDetector

class TextRasterizer(
    private val params: TextRasterizeParameter
) : Rasterizer {
    /*
     * Constants
     */

    private val fileNameFormat = "text_image%d"

    /*
     * Fields
     */

    private var textPaint: TextPaint? = null
    private var fontMetrics: Paint.FontMetrics? = null
    /**
     * labelHeight is the strip reserved above the bottom margin for the page label; contentHeight
     * is the vertical space left for body text.
     */
    private var labelHeight = 0
    private var contentHeight = 0
    private var contentWidth = 0
    private var layout: StaticLayout? = null

    /**
     * These are derived once in init, and every later page reuses the line count found for page
     * one.
     */
    private var lineCount = 0
    private var multiPage = false
    private var linesPerPage = 0
    private var pageCount = 0

    /*
     * Initialization
     */

    init {
        val scope = RasterizerType.TEXT
        val height = params.height
        val width = params.width
        val textFile = params.sourceFile

        // Error 1 means a missing source file or output directory, or a non-positive page size.
        if (!textFile.exists() || !params.outputDir.exists() ||
            width <= 0 || height <= 0
        ) {
            throw newError(1)
        }

        val textPaint = TextPaint()
        textPaint.color = Color.BLACK
        textPaint.typeface = params.typeface
        // Converts points to pixels; for example, 10 pt at 300 dpi gives 10*300/72 ≈ 41.7 px.
        textPaint.textSize = params.fontSize * params.dpi / 72
        textPaint.isAntiAlias = params.antiAlias
        this.textPaint = textPaint

        val fontMetrics = textPaint.fontMetrics
        this.fontMetrics = fontMetrics
        // With the fixed "%s" format the label strip is always reserved, sized to one full line
        // from bottom to top, rounded up.
        val labelHeight =
            if (params.labelFormat != null) {
                ceil((fontMetrics.bottom - fontMetrics.top).toDouble()).toInt()
            } else {
                0
            }
        this.labelHeight = labelHeight
        // For example, height 1000, label 50 and margins 40/40 leave 870 px for text.
        this.contentHeight = height - labelHeight - params.margins.top - params.margins.bottom
        this.contentWidth = width - params.margins.left - params.margins.right

        if (!textFile.exists() || !textFile.canRead()) {
            throw newError(1)
        }

        // Invalid charset names fall to the generic branch as code 0, read failures give code 1,
        // and RasterizeException passes through unchanged.
        val text = try {
            val codeType = Charset.forName(detectCharset(textFile))
            textFile.readText(codeType)
        } catch (e: RasterizeException) {
            throw e
        } catch (e: IOException) {
            throw newError(1, e)
        } catch (e: Exception) {
            throw newError(0, e)
        }

        layout = StaticLayout.Builder
            .obtain(text, 0, text.length, textPaint, contentWidth).build()

        val layout = layout
        if (layout != null) {
            lineCount = layout.lineCount
            // index of the last line that still fits on the first page
            var pageLines = lineCount
            for (i in 0 until lineCount) {
                if (layout.getLineBottom(i) > contentHeight) {
                    multiPage = true
                    pageLines = i - 1
                    break
                }
            }
            linesPerPage = pageLines + 1
            pageCount = if (multiPage) {
                ceil(lineCount.toDouble() / linesPerPage.toDouble()).toInt()
            } else {
                1
            }
        }
    }

    /*
     * Operation
     */

    override fun getDocumentInfo(): DocumentInfo {
        return DocumentInfo(pageCount)
    }

    override fun rasterize(pageIndex: Int): File {
        if (layout == null || textPaint == null || fontMetrics == null) {
            throw newError(0)
        }
        // Code 13 marks a page index outside 0 until pageCount.
        if (pageIndex < 0 || pageIndex >= pageCount) {
            throw newError(13)
        }
        var bitmap: Bitmap? = null
        try {
            // The bitmap is the full page size and is recycled in finally, even after saving, so
            // each call allocates a fresh one.
            bitmap = BitmapRasterizer.createBitmap(params.width, params.height, RasterizerType.TEXT)
            val canvas = Canvas(bitmap)
            canvas.drawColor(Color.WHITE)
            drawPage(canvas, params, pageIndex)
            if (params.labelFormat != null && !params.labelFormat.isBlank()) {
                drawLabel(canvas, params, pageIndex)
            }

            // The name comes from the page index, so page 2 becomes text_image2.png and a repeat
            // call overwrites it.
            val cacheFile = File(params.outputDir, String.format(fileNameFormat, pageIndex) + ".png")
            BitmapRasterizer.saveBitmap(bitmap, cacheFile, RasterizerType.TEXT)
            return cacheFile
        } catch (e: RasterizeException) {
            throw e
        } catch (e: IOException) {
            // Write failures map to code 3, and anything else to 0.
            throw RasterizeException(RasterizerType.TEXT.id, 3, "io exception", e)
        } catch (e: Exception) {
            throw RasterizeException(RasterizerType.TEXT.id, 0, "unexpected exception", e)
        } finally {
            bitmap?.recycle()
        }
    }

    override fun close() {
        layout = null

        textPaint = null
        fontMetrics = null
        labelHeight = 0
        contentHeight = 0
        contentWidth = 0

        lineCount = 0
        pageCount = 0
        linesPerPage = 0
    }

    /*
     * Helper
     */

    private fun drawPage(canvas: Canvas, params: TextRasterizeParameter, pageIndex: Int) {
        // An empty layout leaves the page blank apart from the label.
        if (lineCount == 0) {
            return
        }

        val layout = layout
        if (layout == null) {
            throw newError(0)
        }

        val topLine = pageIndex * linesPerPage
        val bottomLine = (pageIndex + 1) * linesPerPage
        val contentHeight = layout.getLineBottom(min(lineCount, bottomLine) - 1) - layout.getLineTop(topLine)

        canvas.save()
        // The clip hides every line outside this page's slice, since the whole layout is drawn
        // below.
        canvas.clipRect(
            params.margins.left, params.margins.top,
            params.width - params.margins.right,
            params.margins.top + contentHeight
        )

        // The shift puts the top line's top edge at the top margin.
        canvas.translate(
            params.margins.left.toFloat(),
            (params.margins.top - layout.getLineTop(topLine)).toFloat()
        )
        layout.draw(canvas)
        // Restoring the canvas removes the clip, so the label can be drawn below the text.
        canvas.restore()
    }

    private fun drawLabel(canvas: Canvas, params: TextRasterizeParameter, pageIndex: Int) {
        val text = if (params.labelFormat != null) {
            // Page numbers shown are 1-based: index 2 with "%s" prints "3".
            String.format(params.labelFormat, pageIndex + 1)
        } else {
            ""
        }

        val textPaint = textPaint
        if (textPaint == null) {
            throw newError(0)
        }

        val textLength = textPaint.measureText(text)
        val fontMetrics = textPaint.fontMetrics
        // The label strip spans the side margins and sits directly above the bottom margin,
        // labelHeight tall.
        val frameBounds = RectF(
            params.margins.left.toFloat(), (params.height - params.margins.bottom - labelHeight).toFloat(),
            (params.width - params.margins.right).toFloat(), (params.height - params.margins.bottom).toFloat()
        )

        canvas.drawLine(frameBounds.left, frameBounds.top, frameBounds.right, frameBounds.top, textPaint)
        // A separator line marks the strip's top. Since ascent is negative, the baseline at top
        // minus ascent puts the glyph tops at the line, and the text is centred horizontally.
        canvas.drawText(text, frameBounds.centerX() - textLength / 2, frameBounds.top - fontMetrics.ascent, textPaint)
    }

    companion object {

        /**
         * Codes used here are 0 for unexpected or closed state, 1 for bad input, and 13 for a bad
         * page index.
         */
        private fun newError(
            errorCode: Int, exception: Exception? = null
        ): RasterizeException {
            return RasterizeException(RasterizerType.TEXT.id, errorCode, "Error occurred during rasterize text", exception)
        }

        /**
         * CharsetDetector reads the stream using mark and reset, which BufferedInputStream
         * supports. The match with the highest confidence wins, and use closes the file.
         */
        private fun detectCharset(file: File): String {
            val fileInputStream = FileInputStream(file)
            val bufferedInputStream = BufferedInputStream(fileInputStream)

            bufferedInputStream.use { inputStream ->
                val detector = CharsetDetector().setText(inputStream)
                val result = detector.detectAll().maxBy {
                    it.confidence
                } ?: throw newError(1)
                return result.name
            }
        }
    }
}
