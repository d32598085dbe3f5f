/*
 * Classifies a notification's action URL: add-to-basket and HTTP actions by prefix, the guide and
 * registration actions by exact match, with every flag false for a null URL.
 */
package com.obvovan.mfc.ralvirex.model.notification

import android.net.Uri
import com.google.gson.annotations.SerializedName

data class MessageAction(
    @SerializedName("url")
    val url: String?
) {
    fun extractQuery(): String? {
        return try {
            if (isAddToBasket) {
                val uri = if (url != null) Uri.parse(url) else null
                uri?.query
            } else {
                null
            }
        } catch (_: Exception) {
            null
        }
    }

    val isAddToBasket: Boolean get() = url?.startsWith("addtobasket://query?") ?: false

    val isRegistrationFlow: Boolean get() = url == "flow_registration"

    val isBrotherPlusGuide: Boolean get() = url == "guide_brother_plus"

    val isConnectAdvancedGuide: Boolean get() = url == "guide_connect_advanced"

    val isOneBenefitGuide: Boolean get() = url == "guide_one_benefit"

    val isRegistrationFlowWithPortal: Boolean get() = url == "flow_registration_with_portal"

    val isSupplyServiceGuide get() = url == "guide_supply_service"

    val isHttpUrl get() = url?.startsWith("http") ?: false
}
