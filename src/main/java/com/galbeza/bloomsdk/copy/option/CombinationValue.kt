/*
 * An option value that groups several other option values under one name, keyed by string.
 */
package com.galbeza.bloomsdk.copy.option

import java.util.Objects

class CombinationValue(
    optionName: String,
    groupName: String?,
    exclusiveGroup: Boolean,
    isDefault: Boolean,
    val name: String,
    val values: Map<String, CopyOptionValue>
) : CopyOptionValue(optionName, groupName, exclusiveGroup, isDefault) {
    /**
     * Equality and hashCode use only optionName and name. Two combinations with the same name but
     * different values maps therefore count as equal.
     */
    override fun equals(other: Any?): Boolean =
        other is CombinationValue &&
                other.name == name &&
                other.optionName == optionName

    override fun hashCode(): Int =
        Objects.hash(optionName, name)

    /**
     * Statement's equal and not_equal operators test this name.
     */
    override fun toString(): String {
        return name
    }
}
