/*
 * Pairs a URL with the kind of page it leads to and whether the user may cancel it.
 */
package com.obvovan.mfc.ralvirex.viewmodel.remote

data class LinkToServiceSiteContext(
        val url: String,
        val type: ContextType,
        val canCancel: Boolean
) {

    enum class ContextType {
        BENEFIT_PAGE,
        EULA_PAGE,
        USER_AUTHENTICATION,
        BOC_REGISTERING,
        OPEN_SERVICE_SITE
    }

}
