package com.galbeza.bloomsdk.copy.option

class ValidationRule(
    val operator: String,
    val left: Statement,
    val right: Statement
) {
    /**
     * check if this validation rule can be apply to our input
     */
    fun accept(itemLeft: CopyOptionValue, itemRight: CopyOptionValue) =
        left.accept(itemLeft) and right.accept(itemRight)

    /**
     * validate by constraint in optionValue
     */
    fun validate(itemLeft: CopyOptionValue, itemRight: CopyOptionValue): Boolean {
        val left = left.validate(itemLeft)
        val right = right.validate(itemRight)
        // Only "nand" can pass: both sides true gives false, otherwise true. Any other operator
        // fails every accepted pair.
        return operator == "nand" && !(left and right)
    }
}
