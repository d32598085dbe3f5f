package options

/**
 * A named pair of conditions, [left] and [right].
 */
class ConditionPair(
    val name: String,
    val left: Condition,
    val right: Condition,
)
