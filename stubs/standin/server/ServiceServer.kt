/*
 * Stand-in server (the vendor's service API, not rebuilt) on https://127.0.0.1:18080, setting
 * `bloomsdk.service.base`: capabilities/v1, what a model (or the account, model "dummy") is
 * offered in a country: the BOL API (the BOL stand-in, with the portal's sign-in and account
 * pages) and the basic, supplies and charge services with the portal's pages. It answers only a
 * client that sends its client credential (Basic authorization).
 */
package standin.server

internal object ServiceServer {
    const val PORT = 18080

    fun start() {
        ServiceHttps.start(PORT, "bloomsdk.service.base", handle = ::handle)
    }

    private fun handle(call: Call) {
        if (call.path != "capabilities/v1") return call.json(404, mapOf("message" to "no such API: ${call.path}"))
        if (call.header("Authorization")?.startsWith("Basic ") != true) return call.json(401, mapOf("message" to "client credential required"))
        val model = call.param("model") ?: return call.json(400, mapOf("message" to "model is required"))
        val portal = PortalServer.base
        fun service(id: String, vararg parameters: Pair<String, Any>) = mapOf("id" to id, "parameters" to mapOf(*parameters))
        val minimum = "requirements" to mapOf("ralvirex_android" to "1.0.0")
        call.json(200, mapOf("model" to model, "country_spec" to call.param("country_spec"), "sales_company" to "Stand-in",
            "capabilities_version" to "1", "capabilities" to mapOf(
                "api_capabilities" to listOf(service("bol_api", "version" to "1", "base_url" to BolServer.base,
                    "login_url" to "$portal/login", "account_url" to "$portal/account", "service_available" to listOf("OnlineFunctions"))),
                "service_capabilities" to listOf(service("basic_functions", minimum),
                    service("supply_service", "caption_default" to "Supplies service", "benefit_page" to "$portal/supply", minimum),
                    service("charge_service", "caption_default" to "Charge service", "benefit_page" to "$portal/charge", minimum)))))
    }
}
