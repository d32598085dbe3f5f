package card

import android.graphics.Rect
import android.graphics.drawable.Drawable

/**
 * The rounded, shadowed background of a card; updateBounds recomputes the shape after a change
 * (null keeps the current bounds).
 */
abstract class CardBackground : Drawable() {
    abstract var elevation: Float
    abstract var useCompatPadding: Boolean
    abstract var preventCornerOverlap: Boolean
    abstract val radius: Float
    abstract fun updateBounds(bounds: Rect?)
}
