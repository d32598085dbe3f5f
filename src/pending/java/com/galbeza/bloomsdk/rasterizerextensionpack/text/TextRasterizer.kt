/*
 * Renders a plain-text file as a series of page images. The constructor validates the parameter,
 * reads the file in its detected charset, and lays the text out once with StaticLayout at the
 * content width. It then splits the laid-out lines into pages of equal line count.
 * rasterize(index) draws one page's lines plus an optional footer onto a white bitmap and saves it
 * as a PNG in cacheDir. close() clears the layout and paging state, after which rasterize fails
 * with code 0; failures surface as RasterizeException built by create.
 */
package com.galbeza.bloomsdk.rasterizerextensionpack.text

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.os.Build
import android.text.Layout
import android.text.StaticLayout
import android.text.TextPaint
import com.galbeza.bloomsdk.rasterizerextensionpack.BitmapUtil
import com.galbeza.bloomsdk.rasterizerextensionpack.DocumentInfo
import com.galbeza.bloomsdk.rasterizerextensionpack.RasterizeException
import com.galbeza.bloomsdk.rasterizerextensionpack.RasterizeParameter
import com.galbeza.bloomsdk.rasterizerextensionpack.Rasterizer
import com.galbeza.bloomsdk.rasterizerextensionpack.RasterizerType
import com.ibm.icu.text.CharsetDetector
import java.io.BufferedInputStream
import java.io.File
import java.io.IOException
import java.nio.charset.Charset
import kotlin.math.ceil

class TextRasterizer(param: TextRasterizeParameter) : Rasterizer {
    override val type: RasterizerType = RasterizerType.TEXT

    // render options
    private var paint: TextPaint? = null
    private var layout: StaticLayout? = null
    private var metrics: Paint.FontMetrics? = null
    private var lineHeight: Float = 0f
    private var footerHeight: Int = 0
    private var contentWidth: Int = 0
    private var contentHeight: Int = 0

    // page info
    private var content: String = ""
    private val fileName: String = "text_image%d"
    private var lineCount: Int = 0
    private var pageCount: Int = 0
    private var lineCountPerPage: Int = 0
    private var full: Boolean = false

    override var param: RasterizeParameter = param

    /**
     * Validation must run first because initRenderer casts param to TextRasterizeParameter and
     * reads the source file without further checks; failure is reported as code 1.
     */
    init {
        if (!this.validateParameters()) throw create(1)
        initRenderer()
    }

    override fun getDocumentInfo(): DocumentInfo {
        return DocumentInfo(pageCount)
    }

    //region initialize
    private fun validateParameters(): Boolean {
        return when {
            param !is TextRasterizeParameter -> false
            !param.srcFile.exists() -> false
            !param.cacheDir.exists() -> false
            param.outputWidth <= 0 || param.outputHeight <= 0 -> false
            else -> true
        }
    }

    private fun initRenderer() {
        val p = param as TextRasterizeParameter
        paint = TextPaint().apply {
            color = Color.BLACK
            typeface = p.font
            textSize = p.getDimensionTextSize()
            isAntiAlias = p.antialias
        }
        metrics = paint?.fontMetrics
        // Line height spans the font's full bottom-to-top extent and also sizes the footer band.
        lineHeight = metrics!!.bottom - metrics!!.top
        // Space is reserved whenever footer is non-null, even if blank, though rasterize only
        // draws a footer that is not blank.
        footerHeight = p.footer?.let {
            Math.ceil(lineHeight.toDouble()).toInt()
        } ?: 0
        // Example: outputHeight 1000, footerHeight 20 and padding 36 on each edge leave 1000 - 20
        // - 36 - 36 = 908 pixels for text.
        contentHeight = p.outputHeight - footerHeight - p.padding.top - p.padding.bottom
        contentWidth = p.outputWidth - p.padding.left - p.padding.right
        content = getContent(p.srcFile)
        layout = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            StaticLayout.Builder.obtain(content, 0, content.length, paint!!, contentWidth).build()
        } else {
            @Suppress("DEPRECATION")
            StaticLayout(
                content,
                paint,
                contentWidth,
                Layout.Alignment.ALIGN_NORMAL,
                1.0f,
                0.0f,
                false
            )
        }.apply {
            // Scans for the first line whose bottom passes contentHeight, then steps back one, so
            // the page holds only lines that fit entirely.
            var i = 0
            this@TextRasterizer.lineCount = lineCount
            while (i < lineCount) {
                val lineBottom = getLineBottom(i)
                // break when to bottom of a line is greater than contentHeight.
                // it means that this line will be divided to 2 pages if this page is not last.
                if (lineBottom > contentHeight) {
                    i--
                    full = true
                    break
                }
                i++
            }
            lineCountPerPage = ++i
            // Example: 25 lines at 10 per page gives ceil(2.5) = 3 pages.
            pageCount = if (full) ceil(lineCount.toDouble() / lineCountPerPage).toInt() else 1
        }
    }
    //endregion

    override fun rasterize(index: Int): File {
        val p = param as TextRasterizeParameter

        // Declared outside the try so the finally block can recycle it after saving or on failure.
        var bitmap: Bitmap? = null
        try {
            if (layout == null || paint == null || metrics == null) throw create(0)
            // Out-of-range page indexes are reported as code 13.
            if (index !in 0 until pageCount) throw create(13)
            bitmap = BitmapUtil.createBitmap(p.outputWidth, p.outputHeight, Bitmap.Config.ARGB_8888, type)
            val canvas = Canvas(bitmap!!)
            canvas.drawColor(Color.WHITE)
            drawPage(canvas, p, index)
            if (!p.footer.isNullOrBlank())
                drawFooter(canvas, p, index)

            // Index 2 yields text_image2.png, so rasterizing the same index again writes the same
            // path.
            val outputFile = File(param.cacheDir, "${String.format(fileName, index)}.png").apply {
                BitmapUtil.saveBitmap(bitmap!!, this, type)
            }
            return outputFile
        } catch (e: RasterizeException) {
            throw e
        } catch (e: IOException) {
            throw create(3, "io exception", e)
        } catch (e: Exception) {
            throw create(0, "unexpected exception", e)
        } finally {
            bitmap?.recycle()
        }
    }

    private fun drawPage(c: Canvas, p: TextRasterizeParameter, index: Int) {
        // Empty text leaves the page white apart from the footer.
        if (lineCount == 0) return
        val l = layout ?: throw create(0)
        // Example: 10 lines per page, index 2 and 25 lines give startLine 20 and endLine min(25,
        // 30) - 1 = 24.
        val startLine = index * lineCountPerPage
        val endLine =
            minOf(lineCount, ((index + 1) * lineCountPerPage)) - 1
        val top = l.getLineTop(startLine)
        val bottom = l.getLineBottom(endLine)
        val diff = bottom - top
        // The clip is only as tall as this page's lines, so the following lines in the shared
        // layout are not drawn.
        c.save()
        c.clipRect(
            p.padding.left,
            p.padding.top,
            p.outputWidth - p.padding.right,
            p.padding.top + diff
        )
        // Shifts the whole layout up so the top of startLine lands on the top padding.
        c.translate(p.padding.left.toFloat(), (-l.getLineTop(startLine) + p.padding.top).toFloat())
        l.draw(c)
        c.restore()
    }

    private fun drawFooter(c: Canvas, p: TextRasterizeParameter, index: Int) {
        val text = p.createFooter(index)
        val paint = this.paint ?: throw create(0)
        val textWidth = paint.measureText(text)
        val metrics = paint.fontMetrics
        // The footer band is footerHeight tall and sits directly above the bottom padding.
        val footerArea = RectF(
            p.padding.left.toFloat(),
            (p.outputHeight - footerHeight - p.padding.bottom).toFloat(),
            (p.outputWidth - p.padding.right).toFloat(),
            (p.outputHeight - p.padding.bottom).toFloat()
        )
        c.drawLine(footerArea.left, footerArea.top, footerArea.right, footerArea.top, paint)
        // Ascent is negative, so subtracting it places the baseline so that glyph tops meet the
        // separator line; x centers the text horizontally.
        c.drawText(text, footerArea.centerX() - textWidth / 2, -metrics.ascent + footerArea.top, paint)
    }

    private fun getContent(file: File): String {
        // A missing or unreadable file is reported as code 1, matching read failures.
        if (!file.exists() || !file.canRead()) throw create(
            1
        )

        return try {
            // An unsupported detected charset name makes Charset.forName throw, which lands in the
            // generic branch as code 0.
            val charset = Charset.forName(detectEncoding(file))
            file.readText(charset)
        } catch (e: RasterizeException) {
            throw e
        } catch (e: IOException) {
            throw create(
                1,
                cause = e
            )
        } catch (e: Exception) {
            throw create(
                0,
                cause = e
            )
        }
    }

    private fun detectEncoding(file: File): String {
        // The buffered stream supplies the mark/reset support that CharsetDetector's stream input
        // uses.
        return BufferedInputStream(file.inputStream()).use {
            CharsetDetector().run {
                setText(it)
                // Picks the match with the highest confidence; if there is none, the result is
                // null and the call throws code 1.
                detectAll().maxBy { detect -> detect.confidence }?.name
            }
        } ?: throw create(1)
    }

    override fun close() {
        layout = null
        paint = null
        metrics = null
        lineHeight = 0f
        footerHeight = 0
        contentHeight = 0
        contentWidth = 0
        content = ""
        lineCount = 0
        pageCount = 0
        lineCountPerPage = 0
    }

    // value is the error code reported together with the rasterizer type id
    private fun create(
        value: Int,
        msg: String = "Error occurred during rasterize text",
        cause: Exception? = null
    ): RasterizeException = RasterizeException(type.id, value, msg, cause)
}
