/*
 * A home icon definition read from JSON, with value equality that compares the capability array by
 * content.
 */
package com.obvovan.mfc.ralvirex.model.home

import com.google.gson.annotations.SerializedName

class HomeIcon(
        @SerializedName("id")
        val id: String,

        @SerializedName("name_id")
        val nameId: String,

        @SerializedName("icon_id")
        val iconId: String,

        @SerializedName("default_order")
        val defaultOrder: Int,

        @SerializedName("capability")
        val capabilities: Array<HomeIconCapability>
) {
    /**
     * Two icons are equal only when id, name, icon id, default order and capabilities all match,
     * with capabilities compared element by element.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is HomeIcon) return false

        if (id != other.id) return false
        if (nameId != other.nameId) return false
        if (iconId != other.iconId) return false
        if (defaultOrder != other.defaultOrder) return false
        if (!capabilities.contentEquals(other.capabilities)) return false

        return true
    }

    /**
     * The hash mixes the same five fields with the array content hash, so it agrees with equals.
     */
    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + nameId.hashCode()
        result = 31 * result + iconId.hashCode()
        result = 31 * result + defaultOrder
        result = 31 * result + capabilities.contentHashCode()
        return result
    }

    override fun toString(): String {
        return "HomeIcon(id=$id, nameId=$nameId, iconId=$iconId, defaultOrder=$defaultOrder, capability=${capabilities.contentToString()})"
    }
}
