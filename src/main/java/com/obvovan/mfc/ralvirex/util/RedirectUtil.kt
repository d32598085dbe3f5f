package com.obvovan.mfc.ralvirex.util

/**
 * Builds the redirect URIs handed to the web pages. The page calls the app back with
 * <scheme>://<type>/<dest>[/<serial>]?<result>; EntryActivity reads the type from the host and
 * the destination from the first path segment.
 */
object RedirectUtil {
    const val SCHEME = "brother.ralvirex"

    enum class RedirectType(val type: String) {
        NONE(""),
        LOGIN("login"),
        ACCOUNT("account"),
        BPLUS_ENROLL("bplus_enroll"),
        BPLUS_GUIDE("bplus_guide"),
        ONE_BENEFIT("one_benefit"),
        SUPPLY2("supply2"),
        SUPPLY_VARIETY("supply_variety")
    }

    enum class RedirectDest(val dest: String) {
        NONE(""),
        HOME("home"),
        SETUP("setup")
    }

    @JvmStatic
    fun createRedirectUri(type: RedirectType, dest: RedirectDest, serialNumber: String): String {
        val uri = "$SCHEME://${type.type}/${dest.dest}"
        return if (serialNumber.isEmpty()) uri else "$uri/$serialNumber"
    }
}

enum class EnrollResult { NOT_ENROLL, ENROLL, ALREADY_ENROLL, BOC_BOL_LINKING_ONLY }

enum class SupplySelection(val value: String) { SKIP("0"), SUBSCRIPTION("1"), BUY_SUPPLIES("2") }

enum class OneBenefitSelection { SKIP, SUBSCRIPTION, BPLUS }

enum class OneBenefitSubscription { SKIP, ENROLL, ALREADY_ENROLL }

enum class OneBenefitBplus { SKIP, ENROLL, ALREADY_ENROLL }
