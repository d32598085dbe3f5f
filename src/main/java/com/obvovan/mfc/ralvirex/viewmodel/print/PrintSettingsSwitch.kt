/*
 * Models an on/off print setting whose mutable current value joins the base fields in equality and
 * hashing.
 */
package com.obvovan.mfc.ralvirex.viewmodel.print

class PrintSettingsSwitch(
        id: String,
        titleId: Int,
        enable: Boolean,
        visible: Boolean,
        var current: Boolean) : PrintSettings(PrintSettingsType.SWITCH, id, titleId, enable, visible) {

    override fun equals(other: Any?): Boolean {
        // Type and current are checked first, so the base comparison runs only for two switches in
        // the same state.
        return other is PrintSettingsSwitch && current == other.current && super.equals(other)
    }

    override fun hashCode(): Int {
        return super.hashCode() * 31 + current.hashCode()
    }
}
