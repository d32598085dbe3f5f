/*
 * Describes a device's JSON capability document, which Gson deserializes into top-level identity
 * strings and two lists of capabilities. Each capability is an id with an optional parameters
 * object. The SerializedName annotations map the snake_case JSON keys onto the camelCase
 * properties.
 */
package com.galbeza.bloomsdk.remote.service

import com.google.gson.annotations.SerializedName

data class ServiceCapabilityResponse(
    val model: String,
    @SerializedName("country_spec")
    val countrySpec: String,
    @SerializedName("sales_company")
    val salesCompany: String,
    @SerializedName("capabilities_version")
    val capabilitiesVersion: String,
    val capabilities: Capabilities,
) {
    /**
     * API and service capabilities share the same Capability shape but are kept in separate lists.
     */
    data class Capabilities(
        @SerializedName("api_capabilities")
        val apiCapabilities: List<Capability>,
        @SerializedName("service_capabilities")
        val serviceCapabilities: List<Capability>,
    )

    data class Capability(
        val id: String,
        val parameters: Parameters?,
    ) {
        /**
         * Every field is nullable, so when a capability's JSON leaves out a key, that property is
         * null instead of causing a failure.
         */
        data class Parameters(
            val version: String?,
            @SerializedName("base_url")
            val baseUrl: String?,
            @SerializedName("login_url")
            val loginUrl: String?,
            val caption: String?,
            val icon: String?,
            @SerializedName("redirect_page")
            val redirectPage: String?,
            @SerializedName("benefit_page")
            val benefitPage: String?,
            val images: Map<String, String>?,
            val image: String?,
            @SerializedName("service_site_page")
            val serviceSitePage: String?,
            @SerializedName("eula_pages")
            val eulaPages: List<String>?,
            val captions: Map<String, String>?,
            @SerializedName("caption_default")
            val captionDefault: String?,
        )
    }
}
