/*
 * A print setting of type LIST that adds a count, a current state item and a list of choices to
 * the base entry, and compares these along with the base fields.
 */
package com.obvovan.mfc.ralvirex.viewmodel.print

class PrintSettingsList(
    name: String,
    value: Int,
    val count: Int,
    isEnabled: Boolean,
    isSelected: Boolean,
    val state: PrintSettingsItem,
    val items: List<PrintSettingsItem>
) : PrintSettingsEntry(PrintSettingsType.LIST, name, value, isEnabled, isSelected) {

    /**
     * selectedIndex is not part of equals or hashCode, so two lists that differ only in their
     * selection compare as equal.
     */
    var selectedIndex: Int = 0

    override fun equals(other: Any?): Boolean {
        return other is PrintSettingsList &&
                count == other.count &&
                state == other.state &&
                items == other.items &&
                super.equals(other)
    }

    override fun hashCode(): Int {
        var result = super.hashCode()
        result = 31 * result + count
        result = 31 * result + state.hashCode()
        result = 31 * result + items.hashCode()
        return result
    }
}
