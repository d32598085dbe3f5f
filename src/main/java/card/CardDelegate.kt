package card

import android.graphics.drawable.Drawable
import androidx.cardview.widget.CardView

/**
 * A card view as CommonUtils.updateElevation sees it: its shadow background, the view, and the
 * padding that makes room for the shadow.
 */
interface CardDelegate {
    val cardBackground: Drawable
    val cardView: CardView
    fun setShadowPadding(left: Int, top: Int, right: Int, bottom: Int)
}
