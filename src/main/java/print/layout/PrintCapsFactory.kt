package print.layout

import android.util.Size
import com.galbeza.bloomsdk.print.PrintScalingType
import com.galbeza.bloomsdk.print.caps.PrintCapabilities
import com.galbeza.bloomsdk.print.caps.PrintLayout
import printparam.PrintCapsListener

/**
 * Gives the layout capability (page and printable area, scale, turn) for one image of a page;
 * the layout stage places each image by it.
 */
interface PrintCapsFactory {
    fun setListener(listener: PrintCapsListener)

    fun getCapability(
        pageId: Int,
        deviceDpi: Int,
        userDpi: Int,
        pixelSize: Size?,
        physicalSize: Size,
        printableSize: Size,
        margin: Size,
        scalingType: PrintScalingType,
        layout: PrintLayout,
    ): PrintCapabilities
}
