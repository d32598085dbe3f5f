package options

import com.google.gson.annotations.SerializedName

/**
 * Base class for all option types (boolean, int, range, choice, string).
 *
 * @param optionName  Technical option identifier.
 * @param groupName   Group this option belongs to, or null if ungrouped.
 * @param exclusiveGroup Whether options in the same group are mutually exclusive.
 * @param isDefault   Whether this option's value is the group's default.
 */
open class Option(
    @SerializedName("optionName") val optionName: String,
    @SerializedName("groupName") val groupName: String?,
    @SerializedName("exclusiveGroup") val exclusiveGroup: Boolean,
    @SerializedName("isDefault") val isDefault: Boolean,
) {
    fun isExclusiveGroup(): Boolean = exclusiveGroup
}
