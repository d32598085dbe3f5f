package com.obvovan.mfc.ralvirex.model.copy

import options.ConditionPair
import options.Option

/**
 * The copy capability's option rules: the ConditionPair role of the merged app.rules.MultiTypeHolder
 * (its matchesRules), which the copier service holds for its capability.
 */
class CopyOptionRules(private val pairs: Array<ConditionPair>) {

    /**
     * Only pairs whose left condition names option (by option or group name) and whose right one
     * names option2 apply. With none the two may be combined; otherwise every applicable pair must
     * be "nand" and must not match on both sides.
     */
    fun matchesRules(option: Option, option2: Option): Boolean {
        val applicable = pairs.filter {
            (it.left.optionName == option.optionName || it.left.optionName == option.groupName) &&
                (it.right.optionName == option2.optionName || it.right.optionName == option2.groupName)
        }
        return applicable.all { it.name == "nand" && !(it.left.matches(option) && it.right.matches(option2)) }
    }
}
