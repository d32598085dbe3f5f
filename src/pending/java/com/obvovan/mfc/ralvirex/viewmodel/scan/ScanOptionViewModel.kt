/*
 * Holds one scan setting for display: title and value string ids, the underlying ScanOption,
 * enable and visible flags, and its selectable child settings. The factories map each option kind
 * to its resources. Equality checks option, flags and children but ignores the resource ids.
 */
package com.obvovan.mfc.ralvirex.viewmodel.scan

import com.obvovan.mfc.ralvirex.R

class ScanOptionViewModel(

    var titleId: Int,

    var valueId: Int,

    var option: ScanOption,

    var enable: Boolean,

    var visible: Boolean,

    var children: List<ScanOptionViewModel>

) {

    /**
     * Finds the first child whose option equals this entry's option, such as the current choice in
     * a picker, or returns -1 when none match.
     */
    fun findIndex(): Int {
        children.forEachIndexed { i, model ->
            if (model.option == option) {
                return i
            }
        }
        return -1
    }

    override fun equals(other: Any?): Boolean {
        if (other is ScanOptionViewModel) {
            return other.option == option && other.enable == enable && other.visible == visible && childrenEquals(other)
        }
        return false
    }

    private fun childrenEquals(other: ScanOptionViewModel): Boolean {
        if (other.children.size != children.size) {
            return false
        }

        if (other.children.isEmpty() && children.isEmpty()) {
            return true
        }
        // Equal sizes plus containment ignore order, so duplicate children can let lists with
        // different counts match.
        return other.children.containsAll(children)
    }

    companion object {

        @JvmStatic
        fun from(opt: ScanOption, children: List<ScanOptionViewModel>): ScanOptionViewModel {
            // One child gives enabled but hidden; three children give enabled and visible.
            return from(opt, children.size > 0, children.size > 1, children)
        }

        @JvmStatic
        fun from(opt: ScanOption, enable: Boolean, visible: Boolean, children: List<ScanOptionViewModel>): ScanOptionViewModel {
            // A null value lookup falls back to 0 below, and unlisted option kinds get 0 for both
            // ids.
            val pair = when (opt) {
                is ScanOption.Resolution -> R.string.scan_setting_resolution_title to ScanOptionResources.resolutionValues[opt.value]
                is ScanOption.Color      -> R.string.scan_setting_color_title to ScanOptionResources.colorValues[opt.value]
                is ScanOption.Size       -> R.string.scan_setting_size_title to ScanOptionResources.sizevalues[opt.value]
                is ScanOption.Duplex     -> R.string.scan_setting_duplex_title to ScanOptionResources.duplexValues[opt.value]
                is ScanOption.AutoSize   -> R.string.scan_setting_size_title to R.string.copy_remove_background_color_auto
                else                     -> 0 to 0
            }
            return ScanOptionViewModel(
                pair.first, pair.second ?: 0, opt, enable = enable, visible = visible, children = children
            )
        }

    }

}
