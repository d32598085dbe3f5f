/*
 * Turns a job's source image into a preview image file in the job's work directory, using one of
 * three paths. For a plugin label on CD label media, addCircularFrame draws concentric discs and a
 * punched centre hole over the source, and the result is saved as PNG. When the source's pixel
 * bounds already equal the media size in pixels and the output is colour, the file is copied
 * unchanged. Otherwise the source is centred on a page-sized canvas, desaturated for mono output,
 * and saved as JPEG. Bitmaps are recycled in finally blocks, and OutOfMemoryError is rethrown as
 * PrintExecutionException code 6.
 */
package com.galbeza.bloomsdk.print.pipeline.stage

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.PaintFlagsDrawFilter
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import com.galbeza.bloomsdk.print.PrintExecutionException
import com.galbeza.bloomsdk.print.PrintJob
import com.galbeza.bloomsdk.print.PrintSourceType
import com.galbeza.bloomsdk.print.caps.PrintColor
import com.galbeza.bloomsdk.print.caps.PrintMediaSize
import com.galbeza.bloomsdk.print.pipeline.common.BitmapFileWriter
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.yield

internal class PreviewImageStage {
    /*
     * Creates the preview image file for the job's source image.
     */
    // Preview files sit in the job's work directory: a copy keeps the source's extension, a
    // redrawn preview is a JPEG.
    private fun createPreviewOutputFile(source: File, job: PrintJob): File =
        File.createTempFile("preview", "." + source.extension, job.workDirectory)

    /**
     * Used only by the redrawn path, so its suffix matches the JPEG format passed to saveBitmap
     * there.
     */
    private fun createPreviewOutputFile(job: PrintJob): File =
        File.createTempFile("preview", ".jpg", job.workDirectory)

    /**
     * bitmapConfig shapes only the redrawn page; the label path always yields ARGB_8888 from
     * addCircularFrame.
     */
    suspend fun createPreviewImage(job: PrintJob, previewQuality: Int, sourceImageFile: File, bitmapConfig:Bitmap.Config): File {

        if (job.sourceType == PrintSourceType.PLUGIN_LABEL &&
            job.printCapabilities.mediaSize == PrintMediaSize.CDLABEL) {
            val previewImageFile = withContext(Dispatchers.IO) { createPreviewOutputFile(sourceImageFile, job) }

            var srcBitmap: Bitmap? = null
            var destBitmap: Bitmap? = null
            try {

                // decodeFile returns null for an unreadable or undecodable file, which is reported
                // as error code 7.
                srcBitmap = BitmapFactory.decodeFile(sourceImageFile.path)
                    ?: throw PrintExecutionException(7, "cannot load bitmap")

                // labelDiameter.internal and the constants in addCircularFrame are converted as
                // millimetres, and only the horizontal dpi is used.
                destBitmap = addCircularFrame(
                    srcBitmap,
                    job.printCapabilities.labelDiameter.internal,
                    job.printCapabilities.inputResolution.horizontalDpi
                )
                // PNG keeps the transparent centre hole made by DST_OUT; the quality value is
                // ignored for this lossless format.
                BitmapFileWriter.saveBitmap(destBitmap, Bitmap.CompressFormat.PNG, 100, previewImageFile)
                return previewImageFile
            } catch (e: OutOfMemoryError) {
                throw PrintExecutionException(
                    6,
                    "out of memory"
                )
            } finally {
                // Recycling runs on success and on failure; the returned file already holds the
                // encoded data.
                srcBitmap?.recycle()
                destBitmap?.recycle()
            }
        }

        // get the page size in pixels and the source image dimensions to determine if a copy can be used
        val printContentSize = job.printCapabilities.mediaSize.toPixels(job.printCapabilities.inputResolution.horizontalDpi, job.printCapabilities.inputResolution.verticalDpi)
        val bitmapOpts = BitmapFactory.Options()
        // Only outWidth and outHeight are filled and no pixels are allocated; if decoding fails
        // both are -1, so the copy check below fails and the image is redrawn.
        bitmapOpts.inJustDecodeBounds = true
        BitmapFactory.decodeFile(sourceImageFile.path, bitmapOpts)

        // if dimensions of source image exactly match the page size in pixels
        // and the output is in color, just use a copy of the source file.
        if (printContentSize.first == bitmapOpts.outWidth &&
            printContentSize.second == bitmapOpts.outHeight &&
            job.printCapabilities.color == PrintColor.COLOR
        ) {
            val copyImageFile = withContext(Dispatchers.IO) { createPreviewOutputFile(sourceImageFile, job) }
            // overwrite is true because createTempFile has already created an empty file at this
            // path, and copyTo would otherwise throw FileAlreadyExistsException.
            sourceImageFile.copyTo(copyImageFile, true)
            return copyImageFile
        }

        val previewImageFile =  withContext(Dispatchers.IO) { createPreviewOutputFile(job) }

        var bitmapDest: Bitmap? = null
        var bitmapSrc: Bitmap? = null

        try {
            // Lets a cancelled coroutine stop before the page-sized bitmap is allocated.
            yield()
            bitmapDest = Bitmap.createBitmap(printContentSize.first, printContentSize.second, bitmapConfig)

            val canvas = Canvas(bitmapDest)

            bitmapSrc = BitmapFactory.decodeFile(sourceImageFile.path)
                ?: throw PrintExecutionException(7, "cannot load bitmap")
            val mat = Matrix()
            // Centres the unscaled source with integer division: page width 1000 and source 800
            // give +100, and source 1200 gives -100, cropping equal amounts from each side.
            mat.setTranslate(
                ((printContentSize.first - bitmapSrc.width) / 2).toFloat(),
                ((printContentSize.second - bitmapSrc.height) / 2).toFloat()
            )

            val paint = if (job.printCapabilities.color == PrintColor.MONO) {
                Paint().apply {
                    // Saturation 0 maps every pixel to grey, so mono previews show no colour.
                    colorFilter =
                        ColorMatrixColorFilter(ColorMatrix().apply { setSaturation(0f) })
                }
            } else {
                Paint()
            }

            canvas.drawBitmap(bitmapSrc, mat, paint)
            // Second cancellation point, after drawing but before the JPEG is encoded.
            yield()

            BitmapFileWriter.saveBitmap(bitmapDest, Bitmap.CompressFormat.JPEG, 80, previewImageFile)
        } catch (e: OutOfMemoryError) {
            throw PrintExecutionException(
                6,
                "out of memory"
            )
        } finally {
            // Both bitmaps are released here even when saving throws.
            bitmapDest?.recycle()
            bitmapSrc?.recycle()
        }

        return previewImageFile
    }

    companion object {
        private val borderColor: Int = Color.rgb(0xB2, 0xB2, 0xB2)
        /**
         * Millimetres, like imageSize; the diameter of the punched centre hole.
         */
        private const val borderSize: Float = 15.0f
        private const val imageSize: Float = 118.0f

        /**
         * The output is the same size as the source, and both centre coordinates are width/2, so
         * the frame is centred only on a square source. Drawing order matters: an image-sized
         * grey/white disc goes behind the source, then label-sized and hole-sized discs cover its
         * centre, and finally the hole is cleared. At 300 dpi imageSize gives
         * (118*0.0393701*300).toInt() = 1393 px, borderSize gives 177 px, and offset gives 2 px.
         */
        fun addCircularFrame(sourceBitmap: Bitmap, labelSize: Float, imageResolution: Int): Bitmap {
            val printContentBitmap = Bitmap.createBitmap(
                sourceBitmap.width,
                sourceBitmap.height,
                Bitmap.Config.ARGB_8888
            )
            val canvas = Canvas(printContentBitmap)
            // The filter forces anti-aliasing and bitmap filtering on every draw, including
            // drawBitmap with a null paint.
            canvas.drawFilter = PaintFlagsDrawFilter(
                0,
                Paint.ANTI_ALIAS_FLAG or Paint.FILTER_BITMAP_FLAG
            )
            // millimetres converted to pixels at the given resolution
            val labelSizeIn = (labelSize * 0.0393701 * imageResolution).toInt()
            val borderSizeIn = (borderSize * 0.0393701 * imageResolution).toInt()
            val center: Float = sourceBitmap.width * 0.5f
            val imageRadiusIn = (imageSize * 0.0393701 * imageResolution).toInt()
            // half a point in pixels
            val offset: Int = (0.5f * imageResolution / 72).toInt()

            // draw image
            Paint().also { paint ->
                paint.isAntiAlias = true
                paint.isFilterBitmap = true
                paint.style = Paint.Style.FILL

                // A grey disc that is offset pixels wider, followed by a white disc of the nominal
                // radius, leaves a thin grey outline ring.
                paint.color = borderColor
                canvas.drawCircle(
                    center,
                    center,
                    (imageRadiusIn * 0.5f) + offset,
                    paint
                )

                paint.color = Color.WHITE
                canvas.drawCircle(
                    center,
                    center,
                    (imageRadiusIn * 0.5f),
                    paint
                )

                // Drawn unscaled at the origin over the white disc; transparent source pixels let
                // the disc and its ring show through.
                canvas.drawBitmap(sourceBitmap, 0f, 0f, null)

                paint.color = borderColor
                canvas.drawCircle(
                    center,
                    center,
                    (labelSizeIn * 0.5f) + offset,
                    paint
                )

                paint.color = Color.WHITE
                canvas.drawCircle(
                    center,
                    center,
                    (labelSizeIn * 0.5f),
                    paint
                )

                paint.color = borderColor
                canvas.drawCircle(
                    center,
                    center,
                    (borderSizeIn * 0.5f) + offset,
                    paint
                )

                paint.color = Color.WHITE
                canvas.drawCircle(
                    center,
                    center,
                    (borderSizeIn * 0.5f),
                    paint
                )

                // DST_OUT with an opaque paint clears the destination inside the hole to full
                // transparency.
                paint.style = Paint.Style.FILL
                paint.color = Color.WHITE
                paint.xfermode =
                    PorterDuffXfermode(PorterDuff.Mode.DST_OUT)
                canvas.drawCircle(
                    center,
                    center,
                    (borderSizeIn * 0.5f),
                    paint
                )
            }
            return printContentBitmap
        }
    }
}
