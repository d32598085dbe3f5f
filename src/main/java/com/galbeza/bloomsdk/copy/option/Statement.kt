/*
 * One side of a ValidationRule. The enable operator passes for non-default values, equal and
 * not_equal test the value's toString against values, and any other operator fails.
 */
package com.galbeza.bloomsdk.copy.option

class Statement(
    val operator: String,
    val optionName: String,
    val values: Array<String>
) {
    /**
     * Matches when the name equals either the value's option or its group, so a single statement
     * can cover a whole group.
     */
    fun accept(item:CopyOptionValue) = optionName == item.optionName ||
            optionName == item.groupName

    /**
     * validate by constraint in optionValue
     */
    fun validate(item: CopyOptionValue) = when (operator) {
        "enable" -> !item.isDefault
        "equal" -> item.toString() in values
        "not_equal" -> item.toString() !in values
        else -> false
    }

    override fun toString(): String = "$optionName <$operator>"
}
