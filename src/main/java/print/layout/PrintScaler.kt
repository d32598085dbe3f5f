/*
 * Computes where and how large an image lands on a page, producing a PrintCapabilities with page
 * size, margins, an image area and an integer printable area. getCapability is the factory entry
 * point: it uses the physical page size when no image size is given, then delegates to
 * calculateCaps. calculateCaps picks an offset, one scale factor for both axes and a rotation,
 * based on the scaling type. The two compatible types first resolve to another type and then
 * recurse once.
 */
package print.layout

import android.graphics.Rect
import android.util.Size
import com.galbeza.bloomsdk.print.PrintScalingType
import com.galbeza.bloomsdk.print.caps.PrintCapabilities
import com.galbeza.bloomsdk.print.caps.PrintLayout
import java.lang.ref.WeakReference
import kotlin.math.ceil
import kotlin.math.floor
import kotlin.math.max
import kotlin.math.min
import printparam.PrintCapsListener
import taldalin.TaldaLinCheckerJudgeInfo

class PrintScaler : PrintCapsFactory {
    fun calculateCaps(
        orientation: Int,
        duplex: Int,
        imageSize: Size,
        pageSize: Size,
        printableSize: Size,
        minMargin: Size,
        scalingType: PrintScalingType
    ): PrintCapabilities {
        val offsetX: Float
        val offsetY: Float
        val scaleX: Float
        var rotateDeg = 0f
        // Each branch sets offsetX, offsetY (measured from the top-left of the printable area) and
        // scaleX. The two compatible types return early instead.
        when (scalingType) {
            PrintScalingType.NO_SCALING -> {
                // Centres the image unscaled, using integer division. An image larger than the
                // printable area gives a negative offset: a printable width of 100 and an image
                // width of 120 give -10.
                offsetX = ((printableSize.width - imageSize.width) / 2).toFloat()
                offsetY = ((printableSize.height - imageSize.height) / 2).toFloat()
                scaleX = 1f
                // Landscape images (wider than tall) are marked for a 270° turn; square and
                // portrait images are not.
                if (imageSize.width > imageSize.height) {
                    rotateDeg = 270f
                }
            }
            PrintScalingType.UNIFORM_FIT_PRINTABLE_AREA_WITH_AUTO_ROTATE -> {
                val rotatedS: Size
                // Swaps the sides of a landscape image, so the scale factor is measured against
                // the image as it sits after the 270° turn.
                if (imageSize.width > imageSize.height) {
                    rotatedS =
                        Size(imageSize.height, imageSize.width)
                } else {
                    rotatedS = imageSize
                }
                // Fit takes the smaller ratio, so the whole image stays inside. A 200×300
                // printable area and a 400×300 image (rotated to 300×400) give min(0.667, 0.75) =
                // 0.667.
                val kf =
                    min(
                        printableSize.width.toFloat() / rotatedS.width,
                        printableSize.height.toFloat() / rotatedS.height
                    )
                val freeX = printableSize.width - imageSize.width * kf
                offsetX = freeX/2
                offsetY = (printableSize.height - imageSize.height * kf) / 2f
                scaleX = kf
                if (imageSize.width > imageSize.height) {
                    rotateDeg =270f
                } else {
                    rotateDeg = 0f
                }
            }
            PrintScalingType.UNIFORM_FILL_PRINTABLE_AREA_WITH_AUTO_ROTATE -> {
                val rotatedS: Size
                if (imageSize.width > imageSize.height) {
                    rotatedS =
                        Size(imageSize.height, imageSize.width)
                } else {
                    rotatedS = imageSize
                }
                // Fill takes the larger ratio, so the image covers the printable area and may
                // spill past it. With the same numbers as fit, kf = 0.75.
                val kf =
                    max(
                        printableSize.width.toFloat() / rotatedS.width,
                        printableSize.height.toFloat() / rotatedS.height
                    )
                val freeX = printableSize.width - imageSize.width * kf
                offsetX = freeX/2
                offsetY = (printableSize.height - imageSize.height * kf) / 2f
                scaleX = kf
                if (imageSize.width > imageSize.height) {
                    rotateDeg =270f
                } else {
                    rotateDeg = 0f
                }
            }
            PrintScalingType.COMPATIBLE_FIT_PRINTABLE_AREA_WITH_AUTO_ROTATE ->
            {

                // The image counts as page-sized when each side is within one pixel of the page's,
                // for example 2480×3508 against a 2479×3508 page. It is then printed unscaled;
                // otherwise it is fitted.
                return calculateCaps(
                    orientation,
                    duplex,
                    imageSize,
                    pageSize,
                    printableSize,
                    minMargin,
                    if (imageSize.width in (pageSize.width - 1)..(pageSize.width + 1) && imageSize.height in (pageSize.height - 1)..(pageSize.height + 1)) PrintScalingType.NO_SCALING else PrintScalingType.UNIFORM_FIT_PRINTABLE_AREA_WITH_AUTO_ROTATE
                )
            }
            PrintScalingType.COMPATIBLE_FILL_PRINTABLE_AREA_WITH_AUTO_ROTATE -> {
                // Uses the same one-pixel page-size test as the fit case, but falls back to fill
                // instead.
                return calculateCaps(
                    orientation,
                    duplex,
                    imageSize,
                    pageSize,
                    printableSize,
                    minMargin,
                    if (imageSize.width in (pageSize.width - 1)..(pageSize.width + 1) && imageSize.height in (pageSize.height - 1)..(pageSize.height + 1)) PrintScalingType.NO_SCALING else PrintScalingType.UNIFORM_FILL_PRINTABLE_AREA_WITH_AUTO_ROTATE
                )
            }
        }
        val caps =
            PrintCapabilities()
        caps.orientation = orientation
        caps.duplex = duplex
        caps.pageSize = pageSize
        caps.minMargin = minMargin
        // The image area is the page inset by minMargin on every side. A 1000×1400 page with a
        // 50×60 margin gives Rect(50, 60, 950, 1340).
        caps.imageArea =
            Rect(
                minMargin.width,
                minMargin.height,
                (pageSize.width - minMargin.width),
                (pageSize.height - minMargin.height)
            )
        caps.scale = rotateDeg

        // Adding the margin moves the offsets into page coordinates. The far edges come from
        // scaling the image size before rotation.
        val left = (minMargin.width + offsetX)
        val top = (minMargin.height + offsetY)
        val right = (left + imageSize.width * scaleX)
        val bottom = (top + imageSize.height * scaleX)

        //小数第3位で丸めてから、左上は切り上げ、右下は切り捨てで整数化します
        val phi = 1000
        // Left 12.0004 rounds to 12.0 and stays 12, while 12.0006 becomes 12.001 and is raised to
        // 13. Right 99.9996 becomes 100.0 and stays 100. Rounding first keeps float noise from
        // shifting an edge by a whole pixel.
        caps.printableArea = Rect(
            ceil( Math.round(left * phi)/phi.toFloat()).toInt(),
            ceil( Math.round(top * phi)/phi.toFloat()).toInt(),
            floor( Math.round(right * phi)/phi.toFloat()).toInt(),
            floor( Math.round(bottom * phi)/phi.toFloat()).toInt(),
        )
        return caps
    }

    /**
     * Held weakly, so storing it here does not keep the listener alive.
     */
    private var listener: WeakReference<PrintCapsListener>? = null

    override fun setListener(listener: PrintCapsListener) {
        this.listener = WeakReference(listener)
    }

    override fun getCapability(
        resolutionDpi: Int,
        orientation: Int,
        duplex: Int,
        imageSize: Size?,
        physicalSize: Size,
        printableSize: Size,
        margin: Size,
        scalingType: PrintScalingType,
        layout: PrintLayout
    ): PrintCapabilities {

        // A null imageSize means the image is taken to be the size of the physical page.
        // resolutionDpi and layout are not passed on.
        return calculateCaps(
            orientation,
            duplex,
            imageSize ?: physicalSize,
            physicalSize,
            printableSize,
            margin,
            scalingType
        )
    }

    fun watchJudgeInfo(info: TaldaLinCheckerJudgeInfo?) {
        //今はunused
        WeakReference(info)
    }
}
