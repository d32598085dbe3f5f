/*
 * Holds the list of strings Gson reads from or writes to the JSON key "sn".
 */
package com.obvovan.mfc.ralvirex.model.notification.internal

import com.google.gson.annotations.SerializedName

data class SnList(
    @SerializedName("sn")
    val sn: List<String>
) {
    override fun toString(): String {
        return "SNList(sn=$sn)"
    }
}
