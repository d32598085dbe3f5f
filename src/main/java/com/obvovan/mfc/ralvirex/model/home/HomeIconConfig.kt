/*
 * A saved home icon layout: an ordered list of icon ids with their visibility, plus a version that
 * defaults to 1. Equality, hashing and text output use the array contents rather than array
 * identity.
 */
package com.obvovan.mfc.ralvirex.model.home

import com.google.gson.annotations.SerializedName

class HomeIconConfig(
        @SerializedName("configs")
        var configs: Array<HomeIconConfigItem>
) {
    @SerializedName("version")
    var version: Int = 1

    /**
     * Equal when versions match and the item arrays hold equal items in the same order.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is HomeIconConfig) return false

        if (version != other.version) return false
        if (!configs.contentEquals(other.configs)) return false

        return true
    }

    override fun hashCode(): Int {
        var result = version
        result = 31 * result + configs.contentHashCode()
        return result
    }

    override fun toString(): String {
        return "HomeIconConfig(version=${version}, configs=${configs.contentToString()})"
    }

    /**
     * One entry in the layout, pairing an icon id with whether it is shown.
     */
    class HomeIconConfigItem(
            @SerializedName("icon_id")
            var iconId: String,

            @SerializedName("visibility")
            var visibility: Boolean
    ) {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is HomeIconConfigItem) return false

            if (iconId != other.iconId) return false
            if (visibility != other.visibility) return false

            return true
        }

        override fun hashCode(): Int {
            var result = iconId.hashCode()
            result = 31 * result + visibility.hashCode()
            return result
        }

        override fun toString(): String {
            return "Data(iconId=$iconId, visibility=$visibility)"
        }
    }
}
