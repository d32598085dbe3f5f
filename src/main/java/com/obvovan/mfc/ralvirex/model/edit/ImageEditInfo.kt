/*
 * A serializable description of one image edit: the source and working files, paper size, padding,
 * crop and bounds rectangles, rotation and direction. It turns that description into a rendered
 * image file or a print layout. clone copies the files into a new directory and keeps every
 * geometry value. getResultImage draws the working image into a bitmap the size of the printable
 * paper area or the crop. toLayoutParameter maps the same rectangles onto PrintCapabilities fields
 * without touching any file.
 */
package com.obvovan.mfc.ralvirex.model.edit

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.Region
import android.os.Build
import android.util.Size

import androidx.core.graphics.withRotation

import com.galbeza.bloomsdk.print.caps.PrintCapabilities
import com.obvovan.mfc.ralvirex.extension.copyToTempFile
import com.google.gson.annotations.SerializedName

import java.io.File
import java.io.FileOutputStream
import java.io.Serializable
import java.util.Locale

class ImageEditInfo(
        @SerializedName("hasPaper")
        val hasPaper: Boolean,

        @SerializedName("colorToneMode")
        val colorToneMode: ColorToneMode,

        @SerializedName("src")
        val src: File,

        @SerializedName("image")
        val image: File,

        @SerializedName("paperSize")
        val paperSize: BSize,

        @SerializedName("padding")
        val padding: BSize,

        @SerializedName("crop")
        val crop: BRect,

        @SerializedName("bounds")
        val bounds: BRect,

        @SerializedName("rotate")
        val rotate: Int,

        @SerializedName("direction")
        val direction: ImageDirection
) : Serializable {
    /**
     * Copies src unconditionally into dir, but copies image only when it exists; otherwise the
     * copy gets File("") as its image.
     */
    fun clone(dir: File): ImageEditInfo {
        return ImageEditInfo(
                hasPaper = hasPaper,
                colorToneMode = colorToneMode,
                src = src.copyToTempFile(dir),
                image = if (image.exists()) image.copyToTempFile(dir) else File(""),
                paperSize = paperSize,
                padding = padding,
                crop = crop,
                bounds = bounds,
                rotate = rotate,
                direction = direction
        )
    }

    /**
     * Returns the written copy, or File("") if any step throws, so callers must check the result
     * rather than catch.
     */
    fun getResultImage(dir: File): File {
        return try {
            val newFile = image.copyToTempFile(dir)
            // The paper area inset by the padding on each side; paperSize 2480x3508 with padding
            // 100x100 gives (100,100)-(2380,3408), a 2280x3308 area.
            val paperRect = Rect(
                    padding.width,
                    padding.height,
                    paperSize.width - padding.width,
                    paperSize.height - padding.height
            )

            val boundsRect = Rect(
                    bounds.left,
                    bounds.top,
                    bounds.right,
                    bounds.bottom
            )

            val cropRect = Rect(
                    crop.left,
                    crop.top,
                    crop.right,
                    crop.bottom
            )

            // With paper, the output covers the padded paper area; without paper, it covers only
            // the crop rectangle.
            val clip = if (hasPaper) paperRect else cropRect

            // Opening the stream on the copy's path overwrites the copied bytes with the rendered
            // result.
            FileOutputStream(newFile.path).use { fos ->
                val bitmap = BitmapFactory.decodeFile(image.path)
                val result = Bitmap.createBitmap(clip.width(), clip.height(), Bitmap.Config.ARGB_8888)
                val extension = image.extension
                val paint = Paint().apply {
                    isFilterBitmap = true
                }

                val canvas = Canvas(result).apply {
                    drawColor(Color.WHITE)
                    if (hasPaper) {
                        // Shifts the canvas so the clip's top-left corner lands at the bitmap
                        // origin; the bounds and crop values are in those outer coordinates.
                        translate(-paperRect.left.toFloat(), -paperRect.top.toFloat())
                    } else {
                        translate(-cropRect.left.toFloat(), -cropRect.top.toFloat())
                    }
                    // Rotates about the centre of the bounds by rotate plus direction.rot degrees,
                    // so the image turns in place.
                    rotate((rotate + direction.rot).toFloat(), boundsRect.centerX().toFloat(), boundsRect.centerY().toFloat())

                    // A null source rectangle draws the whole decoded bitmap, scaled into
                    // boundsRect.
                    drawBitmap(bitmap, null, boundsRect, paint)
                    if (hasPaper) {
                        // Undoes the rotation so the crop rectangle is axis-aligned again, then
                        // paints white everywhere on the paper outside the crop.
                        this.withRotation(-(rotate + direction.rot).toFloat(), boundsRect.centerX().toFloat(), boundsRect.centerY().toFloat()) {
                            // clipOutRect only exists from API 26; older versions use clipRect
                            // with DIFFERENCE.
                            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
                                clipRect(cropRect, Region.Op.DIFFERENCE)
                            } else {
                                clipOutRect(cropRect)
                            }
                            drawColor(Color.WHITE)
                        }
                    }
                }


                // The output format follows the working image's extension.
                when (extension.lowercase(Locale.US)) {
                    "jpg", "jpeg" -> result.compress(Bitmap.CompressFormat.JPEG, 100, fos)
                    "png" -> result.compress(Bitmap.CompressFormat.PNG, 100, fos)
                }

                // Both bitmaps are released inside the use block, before the stream closes.
                result.recycle()
                bitmap.recycle()
            }

            newFile
        } catch (e: Exception) {
            File("")
        }
    }

    /**
     * Copies paperSize into pageSize, padding into minMargin, crop into imageArea and bounds into
     * printableArea, along with the given orientation and duplex.
     */
    fun toLayoutParameter(orientation: Int, duplex: Int): PrintCapabilities {
        return PrintCapabilities(0).apply {
            this.orientation = orientation
            this.duplex = duplex
            this.pageSize = Size(paperSize.width, paperSize.height)
            this.minMargin = Size(padding.width, padding.height)
            this.imageArea = Rect().apply {
                left = crop.left
                top = crop.top
                right = crop.right
                bottom = crop.bottom
            }
            this.scale = (direction.rot + rotate).toFloat()
            this.printableArea = Rect().apply {
                left = bounds.left
                top = bounds.top
                right = bounds.right
                bottom = bounds.bottom
            }
        }
    }
}
