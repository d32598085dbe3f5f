package options

import com.google.gson.annotations.SerializedName

import java.util.Objects

/**
 * A boolean toggle option.
 *
 * [toString] returns `"true"` or `"false"` — used as the key in condition evaluation
 * (see [Condition.matches]).
 */
class BooleanOption constructor(
    optionName: String,
    groupName: String?,
    exclusiveGroup: Boolean,
    isDefault: Boolean,
    @SerializedName("value") val value: Boolean,
) : Option(optionName, groupName, exclusiveGroup, isDefault) {

    /**
     * Group, exclusivity and the default flag are ignored, so only optionName and value decide
     * equality.
     */
    override fun equals(other: Any?): Boolean {
        val obj = other as? BooleanOption ?: return false
        return obj.value == value && obj.optionName == optionName
    }

    override fun hashCode(): Int = Objects.hash(optionName, value)

    /**
     * Yields "true" or "false", which a Condition compares as text against its values.
     */
    override fun toString() = value.toString()
}
