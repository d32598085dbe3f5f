/*
 * Checks a pair of option values against every rule, in both orders, so a rule written for A then
 * B also catches B then A.
 */
package com.galbeza.bloomsdk.copy

import com.galbeza.bloomsdk.copy.option.CopyOptionValue
import com.galbeza.bloomsdk.copy.option.ValidationRule

class CopyParameterValidator(val rules: Array<ValidationRule>) {
    /**
     * using AND expression
     */
    fun validate(option1: CopyOptionValue, option2: CopyOptionValue) =
        validateOptions(option1,option2) && validateOptions(option2,option1)

    /**
     * A rule applies only if its accept matches this exact order of the two values.
     */
    private fun validateOptions(option1: CopyOptionValue, option2: CopyOptionValue): Boolean {
        // if not in the rule, then result is true
        val matching = rules.filter { it.accept(option1, option2) }

        // Calling all on an empty list returns true, so a pair that no rule accepts passes.
        return matching.all { it.validate(option1, option2) }
    }
}
