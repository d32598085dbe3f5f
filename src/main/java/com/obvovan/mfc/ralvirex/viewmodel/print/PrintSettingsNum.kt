/*
 * Models a numeric print setting of type NUMBER, holding a current value with min and max bounds,
 * whose equality and hash also cover the base settings.
 */
package com.obvovan.mfc.ralvirex.viewmodel.print

import androidx.annotation.StringRes

class PrintSettingsNum(
    id: String,
    @StringRes titleId: Int,
    enable: Boolean,
    visible: Boolean,
    var current: Int,
    var min: Int,
    var max: Int
) : PrintSettings(PrintSettingsType.NUMBER, id, titleId, enable, visible) {

    /**
     * Equal only when current, min and max all match and the base comparison agrees.
     */
    override fun equals(other: Any?): Boolean =
            other is PrintSettingsNum && current == other.current
                    && min == other.min && max == other.max
                    && super.equals(other)

    override fun hashCode(): Int {
        // Starts from the base hash, then folds in current, min and max, multiplying by 31 before
        // each.
        var result = super.hashCode()
        result = 31 * result + current
        result = 31 * result + min
        result = 31 * result + max
        return result
    }
}
