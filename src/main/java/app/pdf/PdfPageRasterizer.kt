/*
 * Renders single PDF pages to PNG files sized by a RasterizeRequest. The constructor checks the
 * files and sizes, opens the source through PdfRendererCompat, reads the page count and tests a
 * permission bit; on any failure it closes the renderer and throws a RasterizeException. rasterize
 * opens one page, fits it into a white bitmap with createFitMatrix, renders it, saves it into the
 * output directory and recycles the bitmap. The renderer is shared state: once close() has cleared
 * it, rasterize throws error code 0.
 */
package app.pdf

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Rect
import android.graphics.pdf.PdfRenderer
import android.os.ParcelFileDescriptor
import rasterizer.BitmapRasterizer
import rasterizer.DocumentInfo
import rasterizer.Rasterizer
import com.galbeza.bloomsdk.pdfrenderercompat.PdfRendererCompat
import com.galbeza.bloomsdk.rasterizer.RasterizeException
import com.galbeza.bloomsdk.rasterizer.RasterizerType
import java.io.File
import java.io.IOException
import kotlin.math.min

class PdfPageRasterizer @Throws(RasterizeException::class) constructor(val options: RasterizeRequest) : Rasterizer {
	companion object {
		/**
		 * Wraps an error code in a RasterizeException tagged with the PDF rasterizer type and a
		 * fixed message.
		 */
		fun createError(errorCode: Int) =
			RasterizeException(RasterizerType.PDF.id, errorCode, "Error occurred during rasterize pdf", null)
		/**
		 * Scales a rasterWidth x rasterHeight page uniformly to fit inside destWidth x destHeight
		 * and centers it, turning it by -90 degrees when the two orientations differ. Example: for
		 * dest 1000x500 and page 600x800 the page is treated as 800x600, scale = min(1000/800,
		 * 500/600) ≈ 0.833, left = (1000 - 666.7) / 2 → 166, top = 0.
		 */
		fun createFitMatrix(
				destWidth: Int, destHeight: Int,
				rasterWidth: Int, rasterHeight: Int
		): Matrix {
			val src = Rect(0, 0, destWidth, destHeight)

			val rotated = (destWidth > destHeight) != (rasterWidth > rasterHeight)

			val raster = if (rotated) {
				Rect(0, 0, rasterHeight, rasterWidth)
			} else {
				Rect(0, 0, rasterWidth, rasterHeight)
			}

			// If not size received - just skip fitting
			if (raster.width() == 0 || raster.height() == 0) {
				raster.right = destWidth
				raster.bottom = destHeight
			}

			val scale = min(
					src.width().toFloat() / raster.width(),
					src.height().toFloat() / raster.height()
			)

			val left = ((src.width().toFloat() - raster.width() * scale) / 2f)
			val top = ((src.height().toFloat() - raster.height() * scale) / 2f)
			src.left = left.toInt()
			src.top = top.toInt()

			val transform = Matrix()
			transform.postScale(scale, scale)
			if (rotated) {
				transform.postRotate(-90f, 0f, 0f)
				// The rotation about the origin leaves the page at negative y, and this shift by
				// the scaled raster height brings its top back to y = 0.
				transform.postTranslate(0f, raster.height() * scale)
			}
			transform.postTranslate(src.left.toFloat(), src.top.toFloat())
			return transform
		}
	}

	var renderer: PdfRendererCompat? = null
	val imageNameFormat = "pdf_image%d"
	val pageCount: Int

	init {
		val password = options.outputSuffix
		val destDirectory = options.outputDir
		val sourceFile = options.sourceFile

		if (!sourceFile.exists() || !sourceFile.canRead() || !destDirectory.exists() || !destDirectory.canWrite() || options.width <= 0 || options.height <= 0) {
			throw createError(1)
		}

		try {
			val pfd = ParcelFileDescriptor.open(sourceFile, ParcelFileDescriptor.MODE_READ_ONLY)

			val c = PdfRendererCompat(pfd, password)
			renderer = c
			c.ensureOpen()
			pageCount = c.pageCount
			c.ensureOpen()
			val reason = c.permissions
			if (reason and 0x4L == 0L) {
				throw createError(15)
			}
		} catch (e: SecurityException) {
			// The object is never returned after a throw, so the renderer is closed here to
			// release the descriptor.
			close()
			if (password.isNullOrEmpty()) {
				throw createError(4)
			} else {
				throw createError(5)
			}
		} catch (e: IOException) {
			close()
			throw createError(1)
		} catch (e: RasterizeException) {
			close()
			throw e
		} catch (e: Exception) {
			close()
			throw createError(0)
		}
	}

	override fun rasterize(index: Int): File {
		val request = options
		if (index < 0 || index >= pageCount) {
			throw createError(13)
		}

		// After close() the renderer is null, which is reported as error code 0.
		val p = renderer?.openPage(index) ?: throw createError(0)

		return p.use {
			val pageHeight = it.height
			val pageWidth = it.width

			var reqWidth = request.width
			var reqHeight = request.height

			// Swap width and height if they not the same type with size in file
			if ((reqWidth > reqHeight) != (pageWidth > pageHeight)) {
				// The requested box takes the page's orientation, so a request of 800x600 for a
				// portrait page becomes 600x800.
				reqWidth = reqHeight.also { reqHeight = reqWidth }
			}

			var bitmap: Bitmap? = null
			try {
				bitmap = BitmapRasterizer.createBitmap(reqWidth, reqHeight, RasterizerType.PDF)
				// The white fill shows in any margins the fit leaves uncovered.
				Canvas(bitmap).drawColor(Color.WHITE)
				val matrix = createFitMatrix(reqWidth, reqHeight, pageWidth, pageHeight)
				val mode =
					if (request.renderMode) PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY
					else PdfRenderer.Page.RENDER_MODE_FOR_PRINT
				it.render(bitmap, null, matrix, mode, request.fitToPage, request.keepAspect)

				// The file name depends only on the page index, so the same page always maps to
				// the same path.
				val file = File(request.outputDir, String.format(imageNameFormat, index) + ".png")
				BitmapRasterizer.saveBitmap(bitmap, file, RasterizerType.PDF)
				return file
			} catch (e: RasterizeException) {
				throw e
			} catch (e: Exception) {
				throw RasterizeException(
					RasterizerType.PDF.id, 0, "unexpected exception", e
				)
			} finally {
				// The bitmap is recycled on both success and failure, and only the saved file is
				// returned.
				bitmap?.recycle()
			}
		}
	}

	override fun close() {
		try {
			renderer?.close()
			renderer = null
		} catch (e: Exception) {
			// Just ignore it
		}
	}

	override fun getDocumentInfo(): DocumentInfo {
		return DocumentInfo(pageCount)
	}
}
