package options

import java.util.Objects

/**
 * A selectable named choice with extra fields stored in [extras].
 *
 * Equality is based on (optionName, name); extras are ignored.
 */
class ChoiceOption(
    optionName: String,
    groupName: String?,
    exclusiveGroup: Boolean,
    isDefault: Boolean,
    val name: String,
    val extras: Map<String, Option>,
) : Option(optionName, groupName, exclusiveGroup, isDefault) {

    /**
     * Only optionName and name decide equality, so two choices whose extras, group or default flag
     * differ still compare equal.
     */
    override fun equals(other: Any?): Boolean {
        val obj = other as? ChoiceOption ?: return false
        return obj.name == name && obj.optionName == optionName
    }

    /**
     * Hashes the same two fields that equals compares, so equal choices land in the same bucket of
     * a HashMap or HashSet.
     */
    override fun hashCode(): Int = Objects.hash(optionName, name)

    override fun toString() = name
}
