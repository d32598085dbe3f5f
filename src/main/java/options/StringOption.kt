/*
 * Wraps a text value for an option. Equality and hashing use only optionName and value. toString
 * returns the raw value unchanged, which Condition's equal and not_equal compare directly against
 * their values.
 */
package options

import com.google.gson.annotations.SerializedName

import java.util.Objects

/**
 * A string-valued option.
 *
 * [toString] returns the string value.
 */
class StringOption constructor(
    optionName: String,
    groupName: String?,
    exclusiveGroup: Boolean,
    isDefault: Boolean,
    @SerializedName("value") val value: String,
) : Option(optionName, groupName, exclusiveGroup, isDefault) {

    override fun equals(other: Any?): Boolean {
        val obj = other as? StringOption ?: return false
        return obj.value == value && obj.optionName == optionName
    }

    override fun hashCode(): Int = Objects.hash(optionName, value)

    override fun toString() = value
}
