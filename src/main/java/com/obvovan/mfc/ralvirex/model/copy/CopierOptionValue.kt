/*
 * Wraps one SDK copy option value with an enabled flag and prints it at the deepest indent of the
 * tree.
 */
package com.obvovan.mfc.ralvirex.model.copy

import com.galbeza.bloomsdk.copy.option.CopyOptionValue

class CopierOptionValue(
    isEnabled: Boolean,
    val value: com.galbeza.bloomsdk.copy.option.CopyOptionValue
): CopierItem(isEnabled){
    override fun printTree() {
        println("      - ${value} (${isEnabled})")
    }

    override fun printInfo() {
        println("[${value.groupName}]<${value.optionName}> - ${value} (e:${isEnabled}, d:${value.isDefault})")
    }
    /**
     * Equality and hash use only the wrapped value and ignore isEnabled, so an enabled and a
     * disabled wrapper of the same value match in sets, maps and contains checks.
     */
    override fun equals(other: Any?): Boolean {
        if (other !is CopierOptionValue){
            return false
        }
        return value.equals(other.value)
    }

    override fun hashCode(): Int {
        return value.hashCode()
    }
}
