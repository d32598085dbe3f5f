package options

/** One copy option with its values, as the copy screens name it: the [OptionGroup] the parser builds. */
typealias CopyOptionDefinition = OptionGroup
