/*
 * Works out where an image lands on a printed page. request passes straight to
 * makeDefaultLayoutParameter, which uses the scaling type to choose a scale, a centring offset
 * inside the printable area and a rotation of 0 or 270 degrees. The two compatible types first
 * check whether the image already matches the physical size, then recurse with a concrete type.
 * Offsets are shifted by the margin and snapped into an integer bounds rectangle, while crop is
 * always the physical size less the margin on each side. The listener is held weakly and is never
 * called by this class.
 */
package com.galbeza.bloomsdk.print.caps

import android.graphics.Rect
import android.util.Size
import com.galbeza.bloomsdk.print.PrintScalingType
import java.lang.ref.WeakReference
import kotlin.math.ceil
import kotlin.math.floor
import kotlin.math.max
import kotlin.math.min
import kotlin.math.roundToInt

class DefaultLayoutParameterProviderImpl : LayoutParameterProvider {

    /**
     * Held through a WeakReference, so this provider does not keep the listener alive; once
     * nothing else references it, the getter returns null.
     */
    private var _layoutParameterListener : WeakReference<LayoutParameterListener>? = null

    override var layoutParameterListener: LayoutParameterListener?
        get() = _layoutParameterListener?.get()
        set(value) {
            _layoutParameterListener = value?.let { WeakReference(it) }
        }

    override fun request(targetIndex: Int, pageIndex: Int, nupIndex:Int, imageSize: Size, physicalSize:Size, printableSize: Size, margin: Size, scalingType: PrintScalingType, layout: PrintLayout): LayoutParameter =
        makeDefaultLayoutParameter(pageIndex, nupIndex, imageSize, physicalSize, printableSize, margin, scalingType, layout)

    private fun makeDefaultLayoutParameter(pageIndex: Int, nupIndex:Int, imageSize: Size, physicalSize:Size, printableSize: Size, margin: Size, scalingType: PrintScalingType, layout: PrintLayout) : LayoutParameter {
        var imageFitWidth = printableSize.width.toFloat()
        var imageFitHeight = printableSize.height.toFloat()
        // Landscape images default to 270 degrees; each concrete branch resets this to 0 when
        // width <= height, so a square image is never rotated.
        var degrees = 270f
        var scale = 1f

        var left = 0f
        var top = 0f

        when (scalingType) {
            PrintScalingType.NO_SCALING -> {
                imageFitWidth = imageSize.width.toFloat()
                imageFitHeight = imageSize.height.toFloat()
                // Integer division truncates toward zero: a printable width of 1001 with an image
                // width of 1000 gives 0, and a width of 1000 with an image width of 1003 gives -1,
                // so an oversized image overhangs the margin.
                left = ((printableSize.width - imageSize.width) / 2).toFloat()
                top = ((printableSize.height - imageSize.height) / 2).toFloat()
                if (imageSize.width <= imageSize.height) {
                    degrees = 0f
                }
            }
            PrintScalingType.UNIFORM_FIT_PRINTABLE_AREA_WITH_AUTO_ROTATE -> {
                // swap
                var sizeOfImage = imageSize
                if (imageSize.width > imageSize.height) {
                    sizeOfImage = Size(imageSize.height, imageSize.width)
                }
                // The fit size keeps the unrotated dimensions; only the scale uses the swapped
                // size.
                imageFitWidth = imageSize.width.toFloat()
                imageFitHeight = imageSize.height.toFloat()

                // Example: printable 1000x1500, image 3000x2000; the swapped size is 2000x3000,
                // scale = min(0.5, 0.5) = 0.5, scaled size 1500x1000, left = -250, top = 250,
                // degrees stays 270.
                scale = min(printableSize.width.toFloat() / sizeOfImage.width, printableSize.height.toFloat() / sizeOfImage.height)

                left = (printableSize.width - imageFitWidth * scale) / 2
                top = (printableSize.height - imageFitHeight * scale) / 2

                if (imageSize.width <= imageSize.height) {
                    degrees = 0f
                }
            }
            PrintScalingType.UNIFORM_FILL_PRINTABLE_AREA_WITH_AUTO_ROTATE -> {
                // swap
                var sizeOfImage = imageSize
                if (imageSize.width > imageSize.height) {
                    sizeOfImage = Size(imageSize.height, imageSize.width)
                }
                imageFitWidth = imageSize.width.toFloat()
                imageFitHeight = imageSize.height.toFloat()

                // Fill takes the larger ratio so the image covers the whole area and overflows on
                // one axis: printable 1000x1500 with a 1000x1000 image gives max(1, 1.5) = 1.5,
                // whereas fit would give 1.
                scale = max(printableSize.width.toFloat() / sizeOfImage.width, printableSize.height.toFloat() / sizeOfImage.height)

                left = (printableSize.width - imageFitWidth * scale) / 2
                top = (printableSize.height - imageFitHeight * scale) / 2

                if (imageSize.width <= imageSize.height) {
                    degrees = 0f
                }
            }
            PrintScalingType.COMPATIBLE_FIT_PRINTABLE_AREA_WITH_AUTO_ROTATE -> {
                // The image counts as already page-sized when each side is within 1 pixel of the
                // physical size, for example physical 2480x3508 against image 2481x3507.
                val type = if (physicalSize.width - 1 <= imageSize.width && physicalSize.width + 1 >= imageSize.width &&
                    physicalSize.height - 1 <= imageSize.height && physicalSize.height + 1 >= imageSize.height) {
                    PrintScalingType.NO_SCALING
                } else {
                    PrintScalingType.UNIFORM_FIT_PRINTABLE_AREA_WITH_AUTO_ROTATE
                }
                // The recursion ends after one step, because the chosen type is never a compatible
                // type.
                return makeDefaultLayoutParameter(pageIndex, nupIndex, imageSize, physicalSize, printableSize, margin, type, layout)
            }
            PrintScalingType.COMPATIBLE_FILL_PRINTABLE_AREA_WITH_AUTO_ROTATE -> {
                val type = if (physicalSize.width - 1 <= imageSize.width && physicalSize.width + 1 >= imageSize.width &&
                    physicalSize.height - 1 <= imageSize.height && physicalSize.height + 1 >= imageSize.height) {
                    PrintScalingType.NO_SCALING
                } else {
                    PrintScalingType.UNIFORM_FILL_PRINTABLE_AREA_WITH_AUTO_ROTATE
                }
                return makeDefaultLayoutParameter(pageIndex, nupIndex, imageSize, physicalSize, printableSize, margin, type, layout)
            }
        }

        return LayoutParameter().apply {
            this.pageIndex = pageIndex
            this.nupIndex = nupIndex
            this.size = physicalSize
            this.margin = margin

            this.crop = Rect().apply {
                this.left = margin.width
                this.top = margin.height
                right = physicalSize.width - margin.width
                bottom = physicalSize.height - margin.height
            }

            this.degrees = degrees

            // Offsets are relative to the printable area, so the margin is added to place them on
            // the physical page.
            val imageFitLeftPosition = margin.width.toFloat() + left
            val imageFitTopPosition = margin.height.toFloat() + top
            val imageFitRightPosition = imageFitLeftPosition + imageFitWidth * scale
            val imageFitBottomPosition = imageFitTopPosition + imageFitHeight * scale

            // Rounding left and top up and right and bottom down keeps the rectangle inside the
            // fractional image area; rounding first to three decimals stops float noise such as
            // 100.0004 from becoming 101.
            this.bounds = Rect().apply {
                this.left = ceil(roundValue(imageFitLeftPosition)).toInt()
                this.top = ceil(roundValue(imageFitTopPosition)).toInt()
                right = floor(roundValue(imageFitRightPosition)).toInt()
                bottom = floor(roundValue(imageFitBottomPosition)).toInt()
            }
        }
    }

    /**
     * Rounds to three decimal places: 99.99996 becomes 100.0.
     */
    private fun roundValue(v: Float) = (v * 1000f).roundToInt() / 1000f
}
