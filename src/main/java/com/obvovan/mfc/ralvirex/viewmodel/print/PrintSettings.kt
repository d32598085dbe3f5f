/*
 * Base for a print settings entry, with all five fields mutable. Equality and hashing compare
 * every field by value, so changing any field after the entry is placed in a hashed collection
 * changes its hash.
 */
package com.obvovan.mfc.ralvirex.viewmodel.print

open class PrintSettings(
    var type: PrintSettingsType,
    var id: String,
    var titleId: Int,
    var enable: Boolean,
    var visible: Boolean
) {
    override fun equals(other: Any?): Boolean {
        if (other !is PrintSettings) return false
        return type == other.type &&
                id == other.id &&
                titleId == other.titleId &&
                enable == other.enable &&
                visible == other.visible
    }

    override fun hashCode(): Int {
        var result = type.hashCode()
        result = 31 * result + id.hashCode()
        // Adds the title id directly, since it is already an Int.
        result = 31 * result + titleId
        result = 31 * result + enable.hashCode()
        result = 31 * result + visible.hashCode()
        return result
    }
}
