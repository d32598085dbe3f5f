/*
 * An option choice that holds a Boolean.
 */
package com.galbeza.bloomsdk.copy.option

import java.util.Objects

class CopyOptionBooleanValue(
    optionName: String,
    groupName: String?,
    exclusiveGroup: Boolean,
    isDefault: Boolean,
    val value: Boolean
) : CopyOptionValue(optionName, groupName, exclusiveGroup, isDefault) {
    /**
     * Equality and hashCode use optionName and value but ignore groupName, exclusiveGroup and
     * isDefault. The same value under one option therefore counts as one key in a set or map.
     */
    override fun equals(other: Any?): Boolean =
        other is CopyOptionBooleanValue &&
                other.value == value &&
                other.optionName == optionName

    override fun hashCode(): Int =
        Objects.hash(optionName, value)

    /**
     * Returns true or false, which Statement compares with its values.
     */
    override fun toString(): String {
        return value.toString()
    }
}
