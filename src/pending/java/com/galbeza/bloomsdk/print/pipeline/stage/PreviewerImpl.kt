/*
 * Produces one preview image file for a print page in the job's work directory. For a plugin label
 * source on CD label media, it decodes the page and draws grey-rimmed white disc guides beneath
 * and over it. It then clears the centre hole to transparent and saves the result as PNG. For any
 * other job it first reads only the image bounds: when they equal the media size in pixels and the
 * output is colour, it copies the file unchanged. Otherwise it centres the page on a new
 * media-sized bitmap, desaturates it for mono, and saves it as JPEG at quality 80.
 */
package com.galbeza.bloomsdk.print.pipeline.stage

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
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
import com.galbeza.bloomsdk.print.pipeline.common.BitmapUtil

import java.io.File

import kotlin.io.copyTo
import kotlin.io.createTempFile
import kotlin.io.extension

import kotlinx.coroutines.yield

/**
 * Previewer pipeline 단계 구현.
 *
 * 라벨 모드인 경우 미리보기용 원형 테두리가 추가된 임시 파일을 생성.
 * 그 외에는 미리보기용 비트맵을 생성하고 저장한다.
 */
class PreviewerImpl : Previewer {

    /**
     * Diameters are in millimetres and pass through getPxByMm; the stroke width is in points and
     * becomes pixels as dpi * width / 72, so 300 dpi gives 2.08, truncated to 2 px.
     */
    companion object {
        const val defaultMinInternalDiameter = 15f
        const val defaultExternalDiameter = 118f
        const val circleStrokeWidth = 0.5f
        @JvmStatic
        val circleStrokeColor = Color.rgb(178, 178, 178)
    }

    override suspend fun createPreviewImage(
        job: PrintJob,
        index: Int,
        data: File,
        config: Bitmap.Config,
    ): File {
        // 라벨 모드인 경우 원형 테두리가 포함된 임시 이미지 생성
        if (job.type == PrintSourceType.PLUGIN_LABEL && job.printParameter.mediaSize == PrintMediaSize.CDLABEL) {
            // The temporary file is created inside job.workDir, so it shares that directory with
            // the job's other files.
            val previewFile = createTempFile("preview_label_image", ".${data.extension}", job.workDir)

            var previewBitmap: Bitmap? = null
            var originBitmap: Bitmap? = null

            try {
                originBitmap = BitmapFactory.decodeFile(data.path)
                previewBitmap = drawCircleToBitmap(
                    originBitmap,
                    job.printParameter.labelDiameter.internal,
                    job.printParameter.inputResolution.dpiX,
                )

                // Both bitmaps are recycled in finally after saving, so the returned file is the
                // only output that outlives this call.
                BitmapUtil.saveBitmap(previewBitmap, Bitmap.CompressFormat.PNG, 100, previewFile)
            } catch (e: OutOfMemoryError) {
                // An OutOfMemoryError from decoding, allocation or drawing is rethrown as
                // PrintExecutionException with code 6.
                throw PrintExecutionException(6, "out of memory")
            } finally {
                previewBitmap?.recycle()
                originBitmap?.recycle()
            }

            return previewFile
        } else {
            // 미리보기 사이즈 체크
            val previewSize = job.printParameter.mediaSize.getSizeInPixel(job.printParameter.inputResolution.dpiX, job.printParameter.inputResolution.dpiY)
            val opt = BitmapFactory.Options()
            // With inJustDecodeBounds set, decodeFile fills only outWidth and outHeight and
            // allocates no pixels, so this size check stays cheap.
            opt.inJustDecodeBounds = true
            BitmapFactory.decodeFile(data.path, opt)
            // 미리보기 이미지로 만들 필요가 없는 경우 원본 이미지 복사
            if (previewSize.first == opt.outWidth && previewSize.second == opt.outHeight && job.printParameter.color == PrintColor.COLOR) {
                val previewFile = createTempFile("preview_image", ".${data.extension}", job.workDir)
                data.copyTo(previewFile, overwrite = true)
                return previewFile
            } else {
                val previewFile = createTempFile("preview_image", ".jpg", job.workDir)

                var previewBitmap: Bitmap? = null
                var originBitmap: Bitmap? = null
                try {
                    // Yielding before the large allocation lets a cancelled coroutine stop before
                    // any memory is spent.
                    yield()

                    previewBitmap = Bitmap.createBitmap(previewSize.first, previewSize.second, config)

                    val canvas = Canvas(previewBitmap)
                    originBitmap = BitmapFactory.decodeFile(data.path)!!
                    val originMatrix = Matrix()
                    // 원본 이미지를 미리보기 중앙에 배치
                    originMatrix.setTranslate(((previewSize.first - originBitmap.width) / 2).toFloat(), ((previewSize.second - originBitmap.height) / 2).toFloat())

                    // Paint 객체 생성
                    val paint = Paint()
                    if (job.printParameter.color == PrintColor.MONO) {
                        // 그레이스케일로 변환하는 ColorMatrix 설정
                        val matrix = android.graphics.ColorMatrix()
                        // Saturation 0 maps each pixel to a grey of its own luminance.
                        matrix.setSaturation(0f)

                        // ColorMatrixColorFilter를 사용하여 그레이스케일 필터 적용
                        val colorFilter = android.graphics.ColorMatrixColorFilter(matrix)

                        // Paint에 색상 필터 설정
                        paint.colorFilter = colorFilter
                    }

                    canvas.drawBitmap(
                        originBitmap,
                        originMatrix,
                        paint,
                    )

                    yield()

                    BitmapUtil.saveBitmap(previewBitmap, Bitmap.CompressFormat.JPEG, 80, previewFile)
                } catch (e: OutOfMemoryError) {
                    throw PrintExecutionException(6, "out of memory")
                } finally {
                    previewBitmap?.recycle()
                    originBitmap?.recycle()
                }

                return previewFile
            }
        }
    }

    private fun drawCircleToBitmap(origin: Bitmap, inDiameter: Float, dpi: Int): Bitmap {
        // ARGB_8888 keeps an alpha channel, which the DST_OUT step below needs to leave a
        // transparent hole.
        val bitmap = Bitmap.createBitmap(origin.width, origin.height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        canvas.drawFilter = PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG or Paint.FILTER_BITMAP_FLAG)
        // For example, 118 mm at 300 dpi is 118 * 0.0393701 * 300 = 1393.7, truncated to 1393 px.
        val extDiameter = getPxByMm(defaultExternalDiameter, dpi)
        val internalDiameter = getPxByMm(inDiameter, dpi)
        val minInternalDiameter = getPxByMm(defaultMinInternalDiameter, dpi)
        // The same value serves as both x and y, so every circle is centred at (width/2, width/2).
        val originCenter = origin.width * 0.5f
        val paint = Paint()
        paint.isAntiAlias = true
        paint.isFilterBitmap = true
        paint.style = Paint.Style.FILL
        paint.color = circleStrokeColor
        // A grey disc that is wider by the stroke size, followed by a white disc at the exact
        // radius, leaves a grey ring; both are drawn before the page, so they lie beneath it.
        canvas.drawCircle(originCenter, originCenter, extDiameter * 0.5f + (dpi * circleStrokeWidth / 72).toInt(), paint)
        paint.color = Color.WHITE
        canvas.drawCircle(originCenter, originCenter, extDiameter * 0.5f, paint)

        canvas.drawBitmap(origin, 0f, 0f, null)

        // These inner rings are drawn after the page, so they cover it.
        paint.color = circleStrokeColor
        canvas.drawCircle(originCenter, originCenter, internalDiameter * 0.5f + (dpi * circleStrokeWidth / 72).toInt(), paint)
        paint.color = Color.WHITE
        canvas.drawCircle(originCenter, originCenter, internalDiameter * 0.5f, paint)

        paint.color = circleStrokeColor
        canvas.drawCircle(originCenter, originCenter, minInternalDiameter * 0.5f + (dpi * circleStrokeWidth / 72).toInt(), paint)
        paint.color = Color.WHITE
        canvas.drawCircle(originCenter, originCenter, minInternalDiameter * 0.5f, paint)

        paint.style = Paint.Style.FILL
        paint.color = Color.WHITE
        // DST_OUT erases the destination wherever the source is opaque, so the minimum-diameter
        // disc becomes fully transparent whatever colour is set.
        paint.xfermode = PorterDuffXfermode(PorterDuff.Mode.DST_OUT)
        canvas.drawCircle(originCenter, originCenter, minInternalDiameter * 0.5f, paint)
        return bitmap
    }

    private fun getPxByMm(dd: Float, dpi: Int): Int {
        // 0.0393701 is inches per millimetre; toInt truncates toward zero.
        return (dd * 0.0393701 * dpi).toInt()
    }
}
