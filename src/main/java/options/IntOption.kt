/*
 * Holds one integer value for an option. Equality and hashing use only optionName and value. The
 * decimal string from toString is what Condition's equal and not_equal operators compare. Note
 * that value comes before isDefault in the constructor.
 */
package options

import com.google.gson.annotations.SerializedName

import java.util.Objects

/**
 * An integer selection option.
 *
 * [toString] returns the numeric value as a string.
 */
class IntOption constructor(
    optionName: String,
    groupName: String?,
    exclusiveGroup: Boolean,
    @SerializedName("value") val value: Int,
    isDefault: Boolean,
) : Option(optionName, groupName, exclusiveGroup, isDefault) {

    override fun equals(other: Any?): Boolean {
        val obj = other as? IntOption ?: return false
        return obj.value == value && obj.optionName == optionName
    }

    override fun hashCode(): Int = Objects.hash(optionName, value)

    override fun toString() = value.toString()
}
