/*
 * Builds a tree of scan option nodes, each pairing a ScanOption with title and value string
 * resources plus checked and enabled flags. Factory.build resolves the resources from the option's
 * kind through ScanOptionLabels. Factory.create places a list of child nodes under a parent whose
 * flags depend on how many children it has. Nodes compare by option, flags and child contents
 * rather than by identity.
 */
package com.obvovan.mfc.ralvirex.viewmodel.scan

import androidx.annotation.StringRes
import com.obvovan.mfc.ralvirex.R

class ScanOptionNode {

    @StringRes
    var titleRes: Int = 0

    @StringRes
    var valueRes: Int = 0

    /**
     * Factory sets option and children; a node made directly must set both before equals or
     * hashCode is called, because both read them and throw otherwise.
     */
    lateinit var option: ScanOption

    var checked: Boolean = false

    var enabled: Boolean = false

    lateinit var children: List<ScanOptionNode>

    object Factory {

        // Example: one child gives checked true and enabled false, no children gives both false,
        // and two or more children give both true.
        fun create(option: ScanOption, children: List<ScanOptionNode>) = build(
            option,
            checked = children.size > 0,
            enabled = children.size > 1,
            children
        )

        // A leaf (a value offered under a node) is checked, i.e. selectable, unless told otherwise.
        fun build(
            option: ScanOption,
            checked: Boolean = true,
            enabled: Boolean = true,
            children: List<ScanOptionNode> = emptyList()
        ): ScanOptionNode {

            // value is null when a label map has no entry for the option's value; it becomes 0
            // below.
            val (@StringRes title, @StringRes value) = when (option) {

                is ScanOption.ResolutionOption -> {
                    R.string.az7_scan_setting_title_resolution to
                            ScanOptionLabels.resolutionLabels[option.value]
                }

                is ScanOption.ColorOption -> {
                    R.string.az7_scan_setting_title_color_mode to
                            ScanOptionLabels.colorModeLabels[option.value]
                }

                is ScanOption.MediaSizeOption -> {
                    R.string.az7_scan_preview_option_item_title_original_size to
                            ScanOptionLabels.mediaSizeLabels[option.value]
                }

                is ScanOption.DuplexOption -> {
                    R.string.az7_scan_setting_title_duplex to
                            ScanOptionLabels.duplexLabels[option.value]
                }

                is ScanOption.Auto -> {
                    R.string.az7_scan_preview_option_item_title_original_size to
                            R.string.az7_scan_preview_option_item_title_autodetect
                }

                else -> {
                    // Any other ScanOption subtype gets no resources.
                    0 to 0
                }
            }

            return ScanOptionNode().apply {
                this.titleRes = title
                this.valueRes = value ?: 0
                this.option = option
                this.checked = checked
                this.enabled = enabled
                this.children = children
            }
        }
    }

    /**
     * Children match regardless of order: the counts must be equal and every child of this node
     * must be found in the other.
     */
    override fun equals(other: Any?): Boolean {
        if (other is ScanOptionNode) {
            return other.option == option &&
                    other.checked == checked &&
                    other.enabled == enabled &&
                    other.children.size == children.size &&
                    (other.children.isEmpty() &&
                            children.isEmpty() ||
                            other.children.containsAll(children))
        }
        return false
    }

    /**
     * Combines the resource ids, the option hash, the flags and the child count, but not the
     * children themselves.
     */
    override fun hashCode(): Int {

        var hash = titleRes
        hash = 31 * hash + valueRes
        hash = 31 * hash + option.hashCode()
        hash = 31 * hash + checked.hashCode()
        hash = 31 * hash + enabled.hashCode()
        hash = 31 * hash + children.size
        return hash
    }
}
