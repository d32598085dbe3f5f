/*
 * Composes one page image from a list of source image files and writes it to a temporary file in
 * the job's work directory. createPrintableImage asks createPageInfo for the page geometry,
 * allocates a white bitmap, then draws each source through a matrix. Photo or copy jobs with a
 * one-in-one layout combine getExifMatrix, the NupLayout matrix and a capability-derived raster
 * transform via combineMatrices. Every other job uses getRotationMatrix, which pairs
 * getUprightExifMatrix with the NupLayout matrix. The companion functions keep no state and can be
 * called on their own.
 */
package com.galbeza.bloomsdk.print.pipeline.stage

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.RectF
import android.media.ExifInterface
import android.util.Size
import com.galbeza.bloomsdk.print.PrintExecutionException
import com.galbeza.bloomsdk.print.PrintJob
import com.galbeza.bloomsdk.print.PrintScalingType
import com.galbeza.bloomsdk.print.PrintSourceType
import com.galbeza.bloomsdk.print.caps.PrintEngineType
import com.galbeza.bloomsdk.print.caps.PrintLayout
import com.galbeza.bloomsdk.print.caps.PrintMargin
import com.galbeza.bloomsdk.print.caps.PrintMediaSize
import com.galbeza.bloomsdk.print.nup.PrintLayoutDirection
import com.galbeza.bloomsdk.print.nup.PrintPageOrientation
import com.galbeza.bloomsdk.print.pipeline.common.BitmapFileWriter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.yield
import app.print.layout.NupLayout
import print.layout.PrintCapsFactory
import com.galbeza.bloomsdk.print.caps.PrintCapabilities
import com.galbeza.bloomsdk.print.caps.PrintResolution
import com.obvovan.mfc.ralvirex.util.CommonUtils
import kotlin.math.roundToInt
import java.io.File
import java.util.Locale

/**
 * Holds only the capability factory, which is consulted once per image on the photo/copy
 * one-in-one path.
 */
class LayouterImpl constructor(val provider: PrintCapsFactory) {

    /**
     * Draws every file onto one page bitmap in list order and returns the saved file. On the
     * photo/copy one-in-one path, sizes is read with the same index as files, so it needs at least
     * as many entries. A file that cannot be decoded aborts the whole page, as does running out of
     * memory, and the page bitmap is recycled on every exit path.
     */
    suspend fun createPrintableImage(
        files: List<File>,
        sizes: List<Int>,
        pageCount: Int,
        job: PrintJob
    ): File {
        // Declared outside the loop so the per-file finally block can recycle each decoded source
        // as soon as it is drawn, keeping one in memory at a time.
        var imageConvertedImage: Bitmap? = null
        var printedImage: Bitmap? = null

        try {
            val margin = job.printCapabilities.margin
            val mediaSize = job.printCapabilities.mediaSize
            val pageInfo = createPageInfo(
                margin,
                mediaSize,
                job.destination.printCapability.engine,
                job.printCapabilities.inputResolution.let { PrintResolution(it.horizontalDpi, it.verticalDpi) },
                job.printCapabilities.layout,
                job.printCapabilities.scalingType
            )

            // The bitmap takes the output area when LayoutOption has one and otherwise the
            // printable area, while dstRect always stays the printable area; the margin computed
            // below is zero unless their sizes differ.
            val dst = pageInfo.outputArea ?: pageInfo.printableArea

            val dstRect: Rect = pageInfo.printableArea

            val printedImgSize = Size(dst.width(), dst.height())

            printedImage = Bitmap.createBitmap(printedImgSize.width, printedImgSize.height, pageInfo.config)



            val canvas = Canvas(printedImage!!)
            canvas.drawColor(Color.WHITE)

            // Clipping confines everything drawn afterwards, guide rectangles included, to the
            // printable area.
            canvas.clipRect(pageInfo.printableArea)


            // inputMargin centres the printable area inside the bitmap: a 2480x3508 bitmap with a
            // 2400x3400 printable area gives (40, 54), and integer division drops an odd leftover
            // pixel.
            val nup = NupLayout(
                sourceSize = Size(printedImgSize.width, printedImgSize.height),
                inputMargin = Size(
                    (printedImgSize.width - dstRect.width()) / 2,
                    (
                        printedImgSize.height - dstRect.height()
                    ) / 2
                ),
                layout = pageInfo.layout,
                direction = PrintLayoutDirection.RIGHT_THEN_BOTTOM,
                orientation = PrintPageOrientation.FIRST_IMAGE_ORIENTATION
            )

            // draws layout guide rectangles when enabled
            val printPreviewGuide = false

            // Each yield lets a cancelled coroutine stop here, before every image and again before
            // saving.
            yield()

            for ((index, file) in files.withIndex()) {

                // decodeFile returns null for a missing or undecodable file, which aborts the page
                // with code 3.
                imageConvertedImage = BitmapFactory.decodeFile(file.path)
                    ?: throw PrintExecutionException(
                        3,
                        "cannot open the source from rasterize stage "
                    )

                try {
                    yield()
                    // Only photo or copy sources laid out one-in-one take this capability-driven
                    // path; every other combination falls to the else branch.
                    if ((job.sourceType == PrintSourceType.PHOTO || job.sourceType == PrintSourceType.COPY) && (job.printCapabilities.layout == PrintLayout.LAYOUT_1IN1)
                    ) {
                        val srcRect = Size(imageConvertedImage.width, imageConvertedImage.height)
                        val cellSize = nup.cellSize
                        val contentSize = nup.contentSize
                        val inputMargin = nup.inputMargin
                        // The capability is computed per image from its entry in sizes, the page
                        // count, its index, its pixel size and the NupLayout cell, content and
                        // margin sizes.
                        val caps = provider.getCapability(
                            sizes.get(index), pageCount, index, srcRect,
                            cellSize, contentSize, inputMargin, pageInfo.scalingType, pageInfo.layout
                        )
                        // Only the matrix is used here; the size in the pair is ignored, so the
                        // NupLayout matrix below is computed from contentSize rather than an
                        // EXIF-adjusted size.
                        val exIfMatrix =
                            getExifMatrix(imageConvertedImage.width, imageConvertedImage.height, file.path).first
                        // NO_SCALING is passed whatever the job's scaling type, leaving any
                        // scaling to the raster transform.
                        val nupMatrix = nup.computeImageMatrix(
                            nup.contentSize,
                            index,
                            PrintScalingType.NO_SCALING
                        )

                        val rasterTransform = CommonUtils.buildImageTransform(caps, srcRect)

                        // imageArea is shifted back by minMargin so it is relative to the content
                        // origin before the NupLayout matrix places it; an area starting at left
                        // 100 with a minMargin width of 40 starts at 40.
                        val printRect = RectF(caps.imageArea)
                        printRect.offset(caps.minMargin.width * -1.0f, caps.minMargin.height * -1.0f) // for NUp

                        // mapRect replaces printRect with the bounds of the transformed rectangle,
                        // so a rotated area becomes its axis-aligned bounding box.
                        nupMatrix.mapRect(printRect)

                        // The order matters: the EXIF step acts first on source pixels, then the
                        // NupLayout placement, then the raster transform.
                        val matrix = combineMatrices(exIfMatrix, nupMatrix, rasterTransform)

                        // The layer bounds limit this draw to printRect, and the matching restore
                        // composites it back so later images are not confined to the same
                        // rectangle.
                        canvas.saveLayer(printRect, null)

                        canvas.drawBitmap(imageConvertedImage, matrix, null)
                        canvas.restore()
                    } else
                        canvas.drawBitmap(
                            imageConvertedImage,
                            getRotationMatrix(
                                file.path,
                                index,
                                imageConvertedImage.width,
                                imageConvertedImage.height,
                                pageInfo,
                                nup
                            ),
                            null
                        )

                } finally {
                    // Runs even when drawing throws, so a failed image does not keep its pixels
                    // alive; the variable must not be used again after this.
                    imageConvertedImage.recycle()
                }
            }
            // Outlines the printable area in blue, each content cell in green and each inner cell
            // in red, all as 2 px strokes subject to the clip set earlier.
            if (printPreviewGuide) {
                val printablePaint = Paint().apply {
                    color = Color.BLUE
                    style = Paint.Style.STROKE
                    strokeWidth = 2f
                }
                canvas.drawRect(pageInfo.printableArea, printablePaint)

                val nupPaint = Paint().apply {
                    color = Color.GREEN
                    style = Paint.Style.STROKE
                    strokeWidth = 2f
                }

                nup.getContentCellRects().forEach {
                    canvas.drawRect(it, nupPaint)
                }

                val nupContentPaint = Paint().apply {
                    color = Color.RED
                    style = Paint.Style.STROKE
                    strokeWidth = 2f
                }

                nup.getInnerCellRects().forEach {
                    canvas.drawRect(it, nupContentPaint)
                }
            }
            yield()
            // Every compress format other than JPEG is given a .png name.
            val extension = if (pageInfo.compressFormat == Bitmap.CompressFormat.JPEG) {
                ".jpg"
            } else {
                ".png"
            }
            // Creating the file touches the disk, so it runs on the IO dispatcher; the name gets a
            // unique part between "layout" and the extension.
            val output = withContext(Dispatchers.IO) {
                File.createTempFile("layout", extension, job.workDirectory)
            }
            BitmapFileWriter.saveBitmap(printedImage, pageInfo.compressFormat, pageInfo.quality, output!!)

            return output
        } catch (e: OutOfMemoryError) {
            throw PrintExecutionException(
                3,
                "out of memory error"
            )
        } finally {

            // The returned file already holds the pixels, so the page bitmap is freed after saving
            // as well as on failure.
            printedImage?.recycle()

        }

    }


    companion object {

        /**
         * Reads the EXIF orientation tag of the file at path and returns a matrix plus the size
         * that orientation implies. A missing tag reads as 0, and 0 or any unlisted value gives
         * the identity matrix with the source size. For the rotate, transpose and transverse cases
         * the returned size is swapped, but the matrix only mirrors or turns by 180 degrees within
         * the source bounds.
         */
        fun getExifMatrix(srcW: Int, srcH: Int, path: String): Pair<Matrix, Pair<Int, Int>> {

            val orientation = ExifInterface(path).getAttributeInt(ExifInterface.TAG_ORIENTATION, 0)

            val outW: Int
            val outH: Int
            val matrix = Matrix()

            val dst = Pair(srcW, srcH)

            when (orientation) {
                ExifInterface.ORIENTATION_ROTATE_90 -> {
                    outW = srcH
                    outH = srcW

                    // The 180-degree turn applies only when the swapped size is portrait: a
                    // 4000x3000 source gives 3000x4000, so the image is turned and shifted by
                    // (4000, 3000), taking corner (4000, 3000) to (0, 0).
                    if (outW < outH) {
                        matrix.postRotate(180f, 0f, 0f)
                        matrix.postTranslate(outH.toFloat(), outW.toFloat())
                    }

                    return Pair(matrix, Pair(outW, outH))

                }
                // Turning about the origin maps (x, y) to (-x, -y), and translating by the full
                // size brings it back to (W-x, H-y).
                ExifInterface.ORIENTATION_ROTATE_180 -> {
                    outW = srcW
                    outH = srcH

                    matrix.postRotate(180f, 0f, 0f)
                    matrix.postTranslate(outW.toFloat(), outH.toFloat())
                    return Pair(matrix, Pair(outW, outH))

                }
                ExifInterface.ORIENTATION_ROTATE_270 -> {
                    outW = srcH
                    outH = srcW

                    // Here the turn applies in the opposite case, when the swapped size is
                    // landscape or square.
                    if (outW >= outH) {
                        matrix.postRotate(180f, 0f, 0f)
                        matrix.postTranslate(outH.toFloat(), outW.toFloat())
                    }
                    return Pair(matrix, Pair(outW, outH))
                }
                // Mirrors x to W-x; the shift keeps the image inside its own bounds.
                ExifInterface.ORIENTATION_FLIP_HORIZONTAL -> {
                    outW = srcW
                    outH = srcH

                    matrix.postScale(-1f, 1f)

                    matrix.postTranslate(outW.toFloat(), 0.0f)

                    return Pair(matrix, Pair(outW, outH))
                }
                // Mirrors y to H-y, again shifted back inside the bounds.
                ExifInterface.ORIENTATION_FLIP_VERTICAL -> {

                    outW = srcW
                    outH = srcH

                    matrix.postScale(1f, -1f)

                    matrix.postTranslate(0.0f, outH.toFloat())

                    return Pair(matrix, Pair(outW, outH))
                }
                ExifInterface.ORIENTATION_TRANSPOSE -> {
                    outW = srcH
                    outH = srcW
                    // Since outH equals srcW and outW equals srcH, both branches mirror inside the
                    // source bounds: a portrait result maps x to srcW-x, any other maps y to
                    // srcH-y.
                    if (outW < outH) {
                        matrix.postScale(-1f, 1f)
                        matrix.postTranslate(outH.toFloat(), 0.0f)
                    } else {
                        matrix.postScale(1f, -1f)
                        matrix.postTranslate(0.0f, outW.toFloat())
                    }

                    return Pair(matrix, Pair(outW, outH))

                }
                ExifInterface.ORIENTATION_TRANSVERSE -> {
                    // should check landscape or portlate
                    outW = srcH
                    outH = srcW

                    // The same two mirrors as in the transpose case, with the branches swapped so
                    // that a portrait result gets the vertical one.
                    if (outW < outH) {    // potlate
                        matrix.postScale(1f, -1f)

                        matrix.postTranslate(0.0f, outW.toFloat())
                    } else {
                        matrix.postScale(-1f, 1f)

                        matrix.postTranslate(outH.toFloat(), 0.0f)


                    }


                    return Pair(matrix, Pair(outW, outH))
                }
                else -> return Pair(matrix, dst)
            }
        }

        /**
         * Builds a fresh matrix, so none of the three inputs is altered.
         */
        fun combineMatrices(exif: Matrix, nup: Matrix, rasterTransform: Matrix): Matrix {
            // combine Matrix
            val combined = Matrix()
            combined.postConcat(exif)
            combined.postConcat(nup)
            combined.postConcat(rasterTransform)


            // round the translation components
            val array = FloatArray(9)
            combined.getValues(array)

            // Rounding snaps the image to whole pixels, so a translation of 12.6 becomes 13.0 and
            // -3.4 becomes -3.0, while scale, skew and perspective entries stay as they are.
            combined.setValues(
                floatArrayOf(
                    array[0], array[1], array[2].roundToInt().toFloat(),
                    array[3], array[4], array[5].roundToInt().toFloat(),
                    array[6], array[7], array[8]
                )
            )

            return combined
        }

        /**
         * Returns the source and destination rectangles for the page, with the layout and scaling
         * type passed through unchanged.
         */
        fun createPageInfo(
            margin: PrintMargin,
            mediaSize: PrintMediaSize,
            engineType: PrintEngineType,
            resolution: PrintResolution,
            layout: PrintLayout,
            scalingType: PrintScalingType
        ): LayoutOption {
            // A borderless page uses one rectangle at the origin, sized like the printable area,
            // for both rectangles, so any offset of the printable area is dropped.
            if (margin == PrintMargin.BORDERLESS) {
                val rect = Rect().also { rect ->
                    rect.left = 0
                    rect.top = 0
                    rect.right =
                        margin.getPrintableArea(mediaSize, engineType, resolution).width()
                    rect.bottom =
                        margin.getPrintableArea(mediaSize, engineType, resolution).height()
                }
                return LayoutOption(rect, rect, layout, scalingType)
            }

            // Otherwise the source covers the whole media at the input resolution (if toPixels
            // returns (2480, 3508) it is Rect(0, 0, 2480, 3508)), and the destination keeps the
            // printable area as returned, offset included.
            val src = Rect().also { rect ->
                rect.left = 0
                rect.top = 0
                rect.right =
                    mediaSize.toPixels(resolution.dpiX, resolution.dpiY).first
                rect.bottom =
                    mediaSize.toPixels(resolution.dpiX, resolution.dpiY).second
            }

            val dst = margin.getPrintableArea(mediaSize, engineType, resolution)

            return LayoutOption(
                src,
                dst,
                layout,
                scalingType
            )
        }


        /**
         * Builds the matrix for the general path: EXIF correction first, then the NupLayout
         * placement for the page index using the job's own scaling type.
         */
        fun getRotationMatrix(
            path: String,
            pageIndex: Int,
            srcWidth: Int,
            srcHeight: Int,
            option: LayoutOption,
            nupImageCreator: NupLayout
        ): Matrix {
            // The extension check ignores case and uses a fixed locale; files not named jpg or
            // jpeg skip orientation handling and keep their decoded size.
            val exIfMatrixPair = if (File(path).extension.lowercase(Locale.US) in listOf("jpg", "jpeg")) {
                getUprightExifMatrix(srcWidth, srcHeight, path)
            } else {
                Pair(Matrix(), Pair(srcWidth, srcHeight))
            }


            val exIfMatrix = exIfMatrixPair.first
            // NupLayout fits the upright size, swapped for quarter-turn cases, so a rotated photo
            // is placed by its displayed shape.
            val nupMatrix = nupImageCreator.computeImageMatrix(
                Size(exIfMatrixPair.second.first, exIfMatrixPair.second.second),
                pageIndex,
                option.scalingType
            )

            // combine Matrix
            exIfMatrix.postConcat(nupMatrix)

            // The earlier postConcat changed exIfMatrix in place, so it now carries both steps.
            return exIfMatrix
        }

        /**
         * Unlike getExifMatrix, this returns a matrix that turns the pixels upright into the
         * returned size; 0 and unlisted tags give the identity and the source size.
         */
        fun getUprightExifMatrix(srcW: Int, srcH: Int, path: String): Pair<Matrix, Pair<Int, Int>> {

            val orientation = ExifInterface(path).getAttributeInt(ExifInterface.TAG_ORIENTATION, 0)

            val outW: Int
            val outH: Int
            val matrix = Matrix()

            val dst = Pair(srcW, srcH)

            when (orientation) {
                ExifInterface.ORIENTATION_ROTATE_90 -> {
                    outW = srcH
                    outH = srcW


                    // Rotating 90 degrees maps (x, y) to (-y, x), and shifting by outW (srcH)
                    // gives (srcH-y, x); for 4000x3000, corner (4000, 3000) lands on (0, 4000),
                    // inside the 3000x4000 result.
                    matrix.postRotate(90f, 0f, 0f)
                    matrix.postTranslate(outW.toFloat(), 0.0f)

                    return Pair(matrix, Pair(outW, outH))
                }
                ExifInterface.ORIENTATION_ROTATE_180 -> {
                    outW = srcW
                    outH = srcH

                    matrix.postRotate(180f, 0f, 0f)
                    matrix.postTranslate(outW.toFloat(), outH.toFloat())

                    return Pair(matrix, Pair(outW, outH))
                }
                ExifInterface.ORIENTATION_ROTATE_270 -> {
                    outW = srcH
                    outH = srcW

                    // Rotating -90 degrees maps (x, y) to (y, -x), and shifting by outH (srcW)
                    // gives (y, srcW-x).
                    matrix.postRotate(-90f, 0f, 0f)
                    matrix.postTranslate(0.0f, outH.toFloat())

                    return Pair(matrix, Pair(outW, outH))
                }
                ExifInterface.ORIENTATION_FLIP_HORIZONTAL -> {
                    outW = srcW
                    outH = srcH

                    matrix.postScale(-1f, 1f)
                    matrix.postTranslate(outW.toFloat(), 0.0f)

                    return Pair(matrix, Pair(outW, outH))
                }
                ExifInterface.ORIENTATION_FLIP_VERTICAL -> {
                    outW = srcW
                    outH = srcH

                    matrix.postScale(1f, -1f)
                    matrix.postTranslate(0.0f, outH.toFloat())

                    return Pair(matrix, Pair(outW, outH))
                }
                ExifInterface.ORIENTATION_TRANSPOSE -> {
                    outW = srcH
                    outH = srcW

                    // Mirroring gives (srcW-x, y), the -90 turn gives (y, x-srcW), and the final
                    // shift by srcW leaves (y, x), a plain swap of axes.
                    matrix.postScale(-1f, 1f)
                    matrix.postTranslate(outH.toFloat(), 0.0f)

                    matrix.postRotate(-90.0f, 0f, 0f)

                    matrix.postTranslate(0.0f, outH.toFloat())
                    return Pair(matrix, Pair(outW, outH))
                }
                ExifInterface.ORIENTATION_TRANSVERSE -> {
                    outW = srcH
                    outH = srcW

                    // The same mirror followed by a 90-degree turn gives (-y, srcW-x), and
                    // shifting by outW (srcH) yields (srcH-y, srcW-x).
                    matrix.postScale(-1f, 1f)
                    matrix.postTranslate(outH.toFloat(), 0.0f)

                    matrix.postRotate(90.0f, 0f, 0f)

                    matrix.postTranslate(outW.toFloat(), 0.0f)
                    return Pair(matrix, Pair(outW, outH))
                }
                else -> return Pair(matrix, dst)
            }
        }
    }
}
