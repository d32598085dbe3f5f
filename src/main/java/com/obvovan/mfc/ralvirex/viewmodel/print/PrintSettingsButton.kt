/*
 * A print settings entry whose type is always BUTTON and that adds a string value.
 */
package com.obvovan.mfc.ralvirex.viewmodel.print

class PrintSettingsButton(
    id: String,
    titleId: Int,
    var value: String,
    enable: Boolean,
    visible: Boolean
) : PrintSettings(
    PrintSettingsType.BUTTON,
    id,
    titleId,
    enable,
    visible
) {

    override fun equals(other: Any?): Boolean {
        // Only another button can be equal, and it must also match every base field and the value.
        if (other !is PrintSettingsButton) return false
        if (!super.equals(other)) return false
        return value == other.value
    }

    override fun hashCode(): Int {
        var result = super.hashCode()
        result = 31 * result + value.hashCode()
        return result
    }
}
