/*
 * Describes a min-max span for one option and always passes false as isDefault, so an enable
 * condition matches it. Equality and hashing use optionName, minValue and maxValue. For min 5 and
 * max 10, toString gives "5-10", which Condition compares against its values.
 */
package options

import com.google.gson.annotations.SerializedName

import java.util.Objects

/**
 * A numeric range option with minimum and maximum values.
 *
 * [toString] returns `"minValue-maxValue"`, used when matching conditions.
 */
class RangeOption constructor(
    optionName: String,
    @SerializedName("minValue") val minValue: Int,
    groupName: String?,
    exclusiveGroup: Boolean,
    @SerializedName("maxValue") val maxValue: Int,
) : Option(optionName, groupName, exclusiveGroup, false) {

    override fun equals(other: Any?): Boolean {
        val obj = other as? RangeOption ?: return false
        return obj.minValue == minValue && obj.maxValue == maxValue && obj.optionName == optionName
    }

    override fun hashCode(): Int = Objects.hash(optionName, minValue, maxValue)

    override fun toString(): String = minValue.toString() + "-" + maxValue.toString()
}
