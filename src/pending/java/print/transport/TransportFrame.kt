/*
 * Holds three untyped slots, channel, payload and meta, filled differently by each constructor
 * with kind set to match. Only the three-argument form gets a toString listing channel and
 * payload; the others fall back to Object.toString.
 */
package print.transport

import android.graphics.Bitmap
import com.galbeza.bloomsdk.print.caps.PrintColor
import com.galbeza.bloomsdk.print.pdl.PwgColorSpace
import com.google.common.base.Preconditions.checkArgument
import com.google.common.collect.Ordering

// kind tells which of the constructors filled this instance
class TransportFrame private constructor(val kind: Int) {
    var channel: Int = 0
    var payload: Any? = null
    var meta: Any? = null

    /**
     * Kind 0 leaves channel at 0 and both slots null.
     */
    constructor() : this(0)

    override fun toString(): String {
        if (kind == 2) {
            return "TransportFrame{ _channel=$channel, _body=$payload}"
        }
        return super.toString()
    }

    constructor(image: Bitmap, color: PrintColor) : this(3) {
        payload = image
        meta = color
        val width = image.width
        // channel holds the bitmap height, while payload keeps the bitmap and meta the color.
        channel = image.height

        val componentNames = emptyList<String>()

        // Only PrintColor.COLOR maps to SRGB; any other color maps to SGRAY.
        val colorSpace = if (color == PrintColor.COLOR) PwgColorSpace.SRGB else PwgColorSpace.SGRAY
        colorSpace.num
        colorSpace.num
        colorSpace.num
    }

    // Body and header are held untyped, as payload and meta.
    constructor(channel: Int, body: Any?, header: Any?) : this(2) {
        meta = header
        this.payload = body
        this.channel = channel
    }

    constructor(elementComparator: Ordering<*>?, initialCapacity: Int) : this(1) {

        // Capacity must be within 0 to Int.MAX_VALUE / 2, or IllegalArgumentException is thrown;
        // payload becomes a null array of twice that size, e.g. 3 gives 6 slots.
        checkArgument(initialCapacity >= 0, "k (%s) must be >= 0", initialCapacity)
        checkArgument(initialCapacity <= Int.MAX_VALUE / 2, "k (%s) must be <= Integer.MAX_VALUE / 2", initialCapacity)
        val product = initialCapacity.toLong() * 2
        val tableSize = product.toInt()
        if (product != tableSize.toLong()) {
            throw ArithmeticException("overflow: checkedMultiply($initialCapacity, 2)")
        }
        this.payload = arrayOfNulls<Any?>(tableSize)
        this.channel = 0
        this.meta = null
    }
}
