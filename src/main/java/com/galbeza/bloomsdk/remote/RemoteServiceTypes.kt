package com.galbeza.bloomsdk.remote

/**
 * The online services a printer can be enrolled in. [code] is the service code the server lists
 * for an enrolled printer; [serviceType] groups them ("supply" for supply replenishment).
 */
enum class RemoteServiceTypes(val code: String, val serviceType: String) {
    ONLINE_FUNCTIONS("online_functions", "function"),
    ECOPRO("ecopro", "supply"),
    CLOUD_MPS("cloud_mps", "supply"),
    REFRESH_AF("refresh_af", "supply"),
    BARRACUDA_OFFICIAL_US("barracuda_official_us", "supply"),
    BARRACUDA_OFFICIAL_CA("barracuda_official_ca", "supply"),
    BROTHER_PLUS_US("brother_plus_us", "subscription"),
    BROTHER_PLUS_EU("brother_plus_eu", "subscription"),
    BROTHER_PLUS_CA("brother_plus_ca", "subscription"),
    SIMPRINTER("simprinter", "print"),
    SIMPRINTER_CN("simprinter_cn", "print");

    companion object {
        /** The service for a server code, or null for a code this app does not know. */
        @JvmStatic
        fun fromCode(code: String?): RemoteServiceTypes? = entries.firstOrNull { it.code == code }
    }
}
