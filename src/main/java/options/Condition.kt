package options

/**
 * A single condition within a [ConditionPair] group.
 *
 * Supported operators:
 * - `"enable"` — true when the upstream option is NOT default.
 * - `"equal"` — true when the upstream option's string form matches any value in [values].
 * - `"not_equal"` — true when the upstream option's string form does NOT match any [values].
 *
 * Unknown operators never match (returns false).
 */
class Condition(
    val operator: String,
    val optionName: String,
    val values: Array<String>,
) {
    /**
     * optionName is not checked here. With empty values, "equal" is always false and "not_equal"
     * is always true.
     */
    fun matches(item: Option): Boolean = when (operator) {
        "enable" -> !item.isDefault
        "equal" -> values.contains(item.toString())
        "not_equal" -> !values.contains(item.toString())
        else -> false
    }

    override fun toString(): String = "$optionName <$operator>"
}
