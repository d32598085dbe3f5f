/*
 * Renders single pages of a PDF into PNG files in the cache directory through a PdfRenderer
 * wrapper. The constructor checks the parameter, then opens the file read-only and builds the
 * renderer, turning any failure into a RasterizeException after releasing what was opened.
 * rasterize(index) opens one page and sizes a white bitmap to match the page's orientation. It
 * then draws the page through a fit-and-center matrix from makeMatrix and saves it as a PNG. The
 * renderer and the cached page count are shared state, and once close() drops the renderer,
 * rasterize fails.
 */
package com.galbeza.bloomsdk.rasterizerextensionpack.pdf

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Rect
import android.graphics.pdf.PdfRenderer
import android.os.ParcelFileDescriptor

import com.galbeza.bloomsdk.rasterizerextensionpack.BitmapUtil
import com.galbeza.bloomsdk.rasterizerextensionpack.DocumentInfo
import com.galbeza.bloomsdk.rasterizerextensionpack.RasterizeException
import com.galbeza.bloomsdk.rasterizerextensionpack.RasterizeParameter
import com.galbeza.bloomsdk.rasterizerextensionpack.Rasterizer
import com.galbeza.bloomsdk.rasterizerextensionpack.RasterizerType

import java.io.File
import java.io.IOException
import kotlin.math.min

class PdfRasterizer: Rasterizer {
  override val type: RasterizerType = RasterizerType.PDF
  /**
   * Null until initPdfRenderer succeeds and null again after close(); rasterize checks it before
   * use.
   */
  private var renderer: PdfRendererCompat? = null
  /**
   * Format pattern for output names: %d takes the page index, so page 3 becomes pdf_image3.png,
   * and rendering a page again overwrites the same file.
   */
  private val fileName = "pdf_image%d"
  /**
   * Cached from the renderer when the file is opened. It bounds the page index in rasterize and is
   * still reported by getDocumentInfo after close.
   */
  private var pageCount = 0

  override var param: RasterizeParameter

  // 사용자 권한 중 프린팅에 대한 권한 플래그
  companion object {
    private const val allowPrintMask = 0x4L
  }

  constructor(param: PdfRasterizeParameter) {
    this.param = param
    // Validation runs before any file is opened, so a bad parameter fails with nothing to release.
    if (!validateParameters()) {
      throw create(1)
    }

    initPdfRenderer()
  }

  private fun validateParameters(): Boolean {
    // A parameter that is not a PdfRasterizeParameter fails at once; otherwise all six file and
    // size checks must pass.
    if (param !is PdfRasterizeParameter) return false

    return param.srcFile.exists() && param.srcFile.canRead()
      && param.cacheDir.exists() && param.cacheDir.canWrite()
      && param.outputWidth > 0 && param.outputHeight > 0
  }

  private fun initPdfRenderer() {
    try {
      val pfd = ParcelFileDescriptor.open(param.srcFile, ParcelFileDescriptor.MODE_READ_ONLY)
      // If the wrapper cannot be built, the descriptor is closed here because nothing else holds
      // it yet. The exception is then rethrown to the catches below.
      renderer = try {
        PdfRendererCompat(pfd, (param as PdfRasterizeParameter).password)
      } catch (e: Exception) {
        try { pfd.close() } catch (ignored: IOException) { }
        throw e
      }
      pageCount = renderer!!.pageCount

      // 출력 권한이 없는 파일은 예외를 던진다.
      if((renderer!!.userPermissions and allowPrintMask) == 0L) {
        throw create(15)
      }
    } catch (e: SecurityException) {
      close()
      if((param as PdfRasterizeParameter).password.isNullOrEmpty()) {
        throw create(4)
      } else {
        throw create(5)
      }
    } catch (e: IOException) {
      close()
      throw create(1)
    } catch (e: RasterizeException) {
      close()
      throw e
    } catch (e: Exception) {
      close()
      throw create(0)
    }
  }

  override fun getDocumentInfo(): DocumentInfo {
    return DocumentInfo(
      totalPageCount = pageCount
    )
  }

  override fun rasterize(index: Int): File {
    // Valid indexes run from 0 to pageCount - 1.
    if (index < 0 || index >= pageCount) {
      throw create(13)
    }

    if (renderer == null) {
      throw create(0)
    }

    var output = File("")
    renderer!!.openPage(index).use { page ->
      var width = param.outputWidth
      var height = param.outputHeight
      // Swaps the requested size when its orientation differs from the page's. For example, a
      // 1920x1080 request for a 612x792 portrait page renders into a 1080x1920 bitmap.
      if ((width > height) != (page.width > page.height)) {
        width = param.outputHeight
        height = param.outputWidth
      }

      var bitmap: Bitmap? = null
      try {
        bitmap = BitmapUtil.createBitmap(
          width,
          height,
          Bitmap.Config.ARGB_8888,
          RasterizerType.PDF,
          )
        val canvas = Canvas(bitmap)
        // The bitmap is filled white before rendering so the page is not drawn over a transparent
        // background in the PNG.
        canvas.drawColor(Color.WHITE)
        val matrix = makeMatrix(width, height, page.width, page.height)
        // antialias selects the display render mode; otherwise the print mode is used.
        val renderMode = if (param.antialias) PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY else PdfRenderer.Page.RENDER_MODE_FOR_PRINT
        val renderAnnot = if(param is PdfRasterizeParameter) (param as PdfRasterizeParameter).annotation else false
        page.render(bitmap, null, matrix, renderMode, renderAnnot)

        output = File(param.cacheDir, String.format(fileName, index) + ".png")
        BitmapUtil.saveBitmap(bitmap, output, RasterizerType.PDF)
      } catch (e: RasterizeException) {
        throw e
      }catch (e: Exception) {
        throw create(0, "unexpected exception", e)
      } finally {
        if(bitmap != null) {
          bitmap.recycle()
        }
      }
    }
    return output
  }

  /**
   * Once renderer is null, further calls do nothing, and errors while closing are ignored.
   */
  override fun close() {
    try {
      if (renderer != null) renderer!!.close()
      renderer = null
    } catch (e: Exception) {
      // do nothing
    }
  }

  /**
   * Builds a transform that scales the page uniformly to fit inside the output and centers it. For
   * example, output 1080x1920 and page 612x792 give ratio min(1.765, 2.424) = 1.765 and a scaled
   * height of about 1398, so left is 0 and top is about 261.
   */
  private fun makeMatrix(outputWidth: Int, outputHeight: Int, pageWidth: Int, pageHeight: Int): Matrix {
    val dstRect = Rect(0, 0, outputWidth, outputHeight)
    val isRotated = (outputWidth > outputHeight) != (pageWidth > pageHeight) // XOR sign
    val srcRect = if (isRotated) Rect(0, 0, pageHeight, pageWidth) else Rect(0, 0, pageWidth, pageHeight)
    // A zero page dimension would divide by zero below, so the output size is used instead, which
    // gives a ratio of 1.
    if (srcRect.width() == 0 || srcRect.height() == 0) {
      srcRect.right = outputWidth
      srcRect.bottom = outputHeight
    }

    val ratio = min(dstRect.width() / srcRect.width().toFloat(), dstRect.height() / srcRect.height().toFloat())
    dstRect.left = ((outputWidth - srcRect.width() * ratio) / 2).toInt()
    dstRect.top = ((outputHeight - srcRect.height() * ratio) / 2).toInt()

    val matrix = Matrix()
    matrix.postScale(ratio, ratio)
    matrix.postTranslate(dstRect.left.toFloat(), dstRect.top.toFloat())

    // Rotating -90 degrees about the origin moves the content to negative y, so it is shifted down
    // by dstRect's height, which is outputHeight minus top at this point.
    if (isRotated) {
      matrix.postRotate(-90f, 0f, 0f)
      matrix.postTranslate(0f, dstRect.height().toFloat())
    }

    return matrix
  }
  
  /**
   * Every error is tagged with the PDF rasterizer id; msg defaults to a generic message and cause
   * defaults to none.
   */
  private fun create(value: Int, msg: String = "Error occurred during rasterize pdf", cause: Exception? = null): RasterizeException {
    return RasterizeException(RasterizerType.PDF.id, value, msg, cause)
  }
}
