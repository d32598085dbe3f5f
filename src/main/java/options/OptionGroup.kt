package options

/**
 * A group of options.
 *
 * @param name   Group name.
 * @param values All options belonging to this group.
 */
class OptionGroup(
    val name: String,
    val values: Array<Option>,
) {
    /** Default value: the option flagged `isDefault=true`, or the last option as fallback. */
    val defaultValue: Option = values.firstOrNull { it.isDefault } ?: values.last()
}
