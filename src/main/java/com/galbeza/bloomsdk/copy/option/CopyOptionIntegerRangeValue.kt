/*
 * An option value that holds a min and max integer. It always passes false as isDefault, so
 * Statement's enable operator always succeeds for it.
 */
package com.galbeza.bloomsdk.copy.option

import java.util.Objects

class CopyOptionIntegerRangeValue(
    optionName: String,
    groupName: String?,
    exclusiveGroup: Boolean,
    val minValue: Int,
    val maxValue: Int
) : CopyOptionValue(optionName, groupName, exclusiveGroup, false) {
    /**
     * Equality uses optionName and both bounds.
     */
    override fun equals(other: Any?): Boolean =
        other is CopyOptionIntegerRangeValue &&
                other.minValue == minValue &&
                other.maxValue == maxValue &&
                other.optionName == optionName

    override fun hashCode(): Int =
        Objects.hash(optionName, minValue, maxValue)

    /**
     * Joins the bounds with a hyphen; for example, min 1 and max 99 give 1-99, the form
     * Statement's values must use.
     */
    override fun toString(): String {
        return "$minValue-$maxValue"
    }
}
