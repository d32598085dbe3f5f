package options

/**
 * A named group of copy options that the copy capability declares together (an xs:group); each
 * member is one option with its values.
 */
class CopyOptionGroup(
    val name: String,
    val options: Array<OptionGroup>,
)
