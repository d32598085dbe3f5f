/*
 * Models the JSON body of a capabilities reply, which CapabilitiesRequest parses with Gson when
 * the status is 200. The outer object carries model, country, sales company and version strings
 * plus one Capabilities object. That object holds two lists of Capability entries, and each entry
 * pairs an id with a Parameters block of URLs, page names, captions, icons and string maps. Gson
 * sets the private fields by their serialized names, so a key missing from the JSON leaves its
 * field null, and every getter passes that null through. Each level compares and hashes all of its
 * fields, so two parsed replies are equal only when every nested value matches.
 */
package app.config

import com.google.gson.annotations.SerializedName
import app.helpers.MultiDispatcher.Companion.combineStringHash

class ServiceCapabilityResponse {
    /**
     * model and countrySpec have no getters, so outside this class they show only through equals,
     * hashCode and toString.
     */
    @SerializedName("model")
    private var model: String? = null
    @SerializedName("country_spec")
    private var countrySpec: String? = null
    @SerializedName("sales_company")
    private var salesCompany: String? = null
    @SerializedName("capabilities_version")
    private var capabilitiesVersion: String? = null
    @SerializedName("capabilities")
    private var capabilities: Capabilities? = null

    /**
     * Null when the reply had no "capabilities" object, so callers must check it before reaching
     * either list.
     */
    fun getCapabilities(): Capabilities? {
        return capabilities
    }

    fun getCapabilitiesVersion(): String? {
        return capabilitiesVersion
    }

    fun getSalesCompany(): String? {
        return salesCompany
    }

    /**
     * Compares field by field with Kotlin's null-aware !=, so two nulls match and a null never
     * matches a value. The capabilities comparison recurses through Capabilities and Capability
     * down to Parameters.
     */
    override fun equals(o: Any?): Boolean {
        if (this === o) return true
        if (o !is ServiceCapabilityResponse) return false

        if (model != o.model) return false
        if (countrySpec != o.countrySpec) return false
        if (salesCompany != o.salesCompany) return false
        if (capabilitiesVersion != o.capabilitiesVersion) return false
        if (capabilities != o.capabilities) return false

        return true
    }

    /**
     * Equivalent to m*31^4 + cs*31^3 + sc*31^2 + cv*31 + caps. With hashes 1, 2, 3, 4 and 5 that
     * gives 923521 + 59582 + 2883 + 124 + 5 = 986115. A null field contributes 0.
     */
    override fun hashCode(): Int {
        // combineStringHash(v, 31, s) returns (s.hashCode() + v) * 31, so each nesting adds the
        // next string and multiplies by 31 once more, which gives the weights in the comment
        // above. Int arithmetic wraps silently on overflow; the result still depends only on the
        // fields that equals compares, so equal objects hash alike.
        val result = combineStringHash(
            combineStringHash(
                combineStringHash((model?.hashCode() ?: 0) * 31, 31, countrySpec ?: ""),
                31, salesCompany ?: ""
            ),
            31, capabilitiesVersion ?: ""
        )
        // Added last with no multiplier, so the Capabilities hash is the lowest-weighted term.
        return (capabilities?.hashCode() ?: 0) + result
    }

    /**
     * Nested objects print through their own toString, so the whole tree down to each Parameters
     * block appears in one string, with null fields written as the word null.
     */
    override fun toString(): String {
        return "ServiceCapabilityResponse(" +
                "model=" + model +
                ", countrySpec=" + countrySpec +
                ", salesCompany=" + salesCompany +
                ", capabilitiesVersion=" + capabilitiesVersion +
                ", capabilities=" + capabilities + ")"
    }

    /**
     * Holds the lists read from "api_capabilities" and "service_capabilities". A list is null when
     * its key is absent, while an empty JSON array gives an empty list, and the two cases compare
     * unequal.
     */
    class Capabilities {
        @SerializedName("api_capabilities")
        private var apiCapabilities: List<Capability>? = null
        @SerializedName("service_capabilities")
        private var serviceCapabilities: List<Capability>? = null

        /**
         * Both getters return the lists Gson built, not copies, so changing them also changes what
         * equals and hashCode see afterwards.
         */
        fun getApiCapabilities(): List<Capability>? {
            return apiCapabilities
        }

        fun getServiceCapabilities(): List<Capability>? {
            return serviceCapabilities
        }

        override fun equals(o: Any?): Boolean {
            if (this === o) return true
            if (o !is Capabilities) return false

            // List equality checks elements by position, so the same capabilities in another order
            // compare unequal and usually hash differently.
            if (apiCapabilities != o.apiCapabilities) return false
            if (serviceCapabilities != o.serviceCapabilities) return false

            return true
        }

        /**
         * A null list hashes as 0. With list hashes 2 and
         * 3 the result is 31*2+3 = 65.
         */
        override fun hashCode(): Int {
            var result = apiCapabilities?.hashCode() ?: 0
            result = 31 * result + (serviceCapabilities?.hashCode() ?: 0)
            return result
        }

        override fun toString(): String {
            return "Capabilities(apiCapabilities=$apiCapabilities, serviceCapabilities=$serviceCapabilities)"
        }
    }

    /**
     * One entry of either list: an id string plus an optional Parameters block, which stays null
     * when the entry has no "parameters" object.
     */
    class Capability {
        @SerializedName("id")
        private var id: String? = null
        @SerializedName("parameters")
        private var parameters: Parameters? = null

        fun getId(): String? {
            return id
        }

        fun getParameters(): Parameters? {
            return parameters
        }

        override fun equals(o: Any?): Boolean {
            if (this === o) return true
            if (o !is Capability) return false

            // Two capabilities with the same id but different parameters are not equal, so
            // matching by id alone needs getId rather than equals.
            if (id != o.id) return false
            if (parameters != o.parameters) return false

            return true
        }

        override fun hashCode(): Int {
            // A null id hashes as 0. Null parameters hash as 0, for example 31*id.hashCode() +
            // 0.
            var result = id?.hashCode() ?: 0
            result = 31 * result + (parameters?.hashCode() ?: 0)
            return result
        }

        override fun toString(): String {
            return "Capability(id=$id, parameters=$parameters)"
        }

        /**
         * A flat store of per-capability settings: plain strings for URLs and page names,
         * String-to-String maps for captions, icons and requirements, and string lists for
         * availability and EULA pages. It only stores and exposes what Gson parsed; nothing here
         * checks or resolves the URLs.
         */
        class Parameters {
            @SerializedName("version")
            private var version: String? = null
            @SerializedName("base_url")
            private var baseUrl: String? = null
            @SerializedName("login_url")
            private var loginUrl: String? = null
            @SerializedName("account_url")
            private var accountUrl: String? = null
            @SerializedName("caption")
            private var caption: String? = null
            @SerializedName("icon")
            private var icon: String? = null
            @SerializedName("redirect_page")
            private var redirectPage: String? = null
            @SerializedName("benefit_page")
            private var benefitPage: String? = null
            @SerializedName("benefit_page_2")
            private var benefitPage2: String? = null
            @SerializedName("one_benefit_page")
            private var oneBenefitPage: String? = null
            @SerializedName("teaser_page")
            private var teaserPage: String? = null
            /**
             * images, captions, requirements, captionsEnroll, icons and iconsEnroll are read as
             * String-to-String maps. A nested object or array under one of those keys makes Gson's
             * parse throw, and CapabilitiesRequest then keeps no response at all.
             */
            @SerializedName("images")
            private var images: Map<String,String>? = null
            @SerializedName("image")
            private var image: String? = null
            @SerializedName("image_page")
            private var imagePage: String? = null
            /**
             * serviceAvailable and eulaPages keep the JSON array order, and both equals and
             * hashCode depend on that order.
             */
            @SerializedName("service_available")
            private var serviceAvailable: List<String>? = null
            @SerializedName("service_site_page")
            private var serviceSitePage: String? = null
            @SerializedName("eula_pages")
            private var eulaPages: List<String>? = null
            @SerializedName("captions")
            private var captions: Map<String,String>? = null
            @SerializedName("caption_default")
            private var captionDefault: String? = null
            @SerializedName("requirements")
            private var requirements: Map<String,String>? = null
            @SerializedName("captions_enroll")
            private var captionsEnroll: Map<String,String>? = null
            @SerializedName("icons")
            private var icons: Map<String,String>? = null
            @SerializedName("icons_enroll")
            private var iconsEnroll: Map<String,String>? = null
            @SerializedName("enroll_page")
            private var enrollPage: String? = null
            @SerializedName("default_language")
            private var defaultLanguage: String? = null

            fun getAccountUrl(): String? {
                return accountUrl
            }

            fun getBaseUrl(): String? {
                return baseUrl
            }

            fun getBenefitPage(): String? {
                return benefitPage
            }

            fun getBenefitPage2(): String? {
                return benefitPage2
            }

            fun getCaption(): String? {
                return caption
            }

            /**
             * Checks all 25 fields in declaration order and returns at the first mismatch. Maps
             * are compared by their entries whatever their order, and lists element by element.
             */
            override fun equals(o: Any?): Boolean {
                if (this === o) return true
                if (o !is Parameters) return false

                if (version != o.version) return false
                if (baseUrl != o.baseUrl) return false
                if (loginUrl != o.loginUrl) return false
                if (accountUrl != o.accountUrl) return false
                if (caption != o.caption) return false
                if (icon != o.icon) return false
                if (redirectPage != o.redirectPage) return false
                if (benefitPage != o.benefitPage) return false
                if (benefitPage2 != o.benefitPage2) return false
                if (oneBenefitPage != o.oneBenefitPage) return false
                if (teaserPage != o.teaserPage) return false
                if (images != o.images) return false
                if (image != o.image) return false
                if (imagePage != o.imagePage) return false
                if (serviceAvailable != o.serviceAvailable) return false
                if (serviceSitePage != o.serviceSitePage) return false
                if (eulaPages != o.eulaPages) return false
                if (captions != o.captions) return false
                if (captionDefault != o.captionDefault) return false
                if (requirements != o.requirements) return false
                if (captionsEnroll != o.captionsEnroll) return false
                if (icons != o.icons) return false
                if (iconsEnroll != o.iconsEnroll) return false
                if (enrollPage != o.enrollPage) return false
                if (defaultLanguage != o.defaultLanguage) return false

                return true
            }

            fun getCaptionDefault(): String? {
                return captionDefault
            }

            fun getCaptions(): Map<String, String>? {
                return captions
            }

            fun getCaptionsEnroll(): Map<String, String>? {
                return captionsEnroll
            }

            /**
             * Folds the same 25 fields in the same order as equals, so every field that equals
             * checks also moves the hash. Null fields count as 0, and 0 stays 0 through each
             * multiply. If only defaultLanguage is set, the result is exactly its hash; if only
             * enrollPage is set with hash h, the result is 31*h.
             */
            override fun hashCode(): Int {
                var result = version?.hashCode() ?: 0
                result = 31 * result + (baseUrl?.hashCode() ?: 0)
                result = 31 * result + (loginUrl?.hashCode() ?: 0)
                result = 31 * result + (accountUrl?.hashCode() ?: 0)
                result = 31 * result + (caption?.hashCode() ?: 0)
                result = 31 * result + (icon?.hashCode() ?: 0)
                result = 31 * result + (redirectPage?.hashCode() ?: 0)
                result = 31 * result + (benefitPage?.hashCode() ?: 0)
                result = 31 * result + (benefitPage2?.hashCode() ?: 0)
                result = 31 * result + (oneBenefitPage?.hashCode() ?: 0)
                result = 31 * result + (teaserPage?.hashCode() ?: 0)
                result = 31 * result + (images?.hashCode() ?: 0)
                result = 31 * result + (image?.hashCode() ?: 0)
                result = 31 * result + (imagePage?.hashCode() ?: 0)
                result = 31 * result + (serviceAvailable?.hashCode() ?: 0)
                result = 31 * result + (serviceSitePage?.hashCode() ?: 0)
                result = 31 * result + (eulaPages?.hashCode() ?: 0)
                result = 31 * result + (captions?.hashCode() ?: 0)
                result = 31 * result + (captionDefault?.hashCode() ?: 0)
                result = 31 * result + (requirements?.hashCode() ?: 0)
                result = 31 * result + (captionsEnroll?.hashCode() ?: 0)
                result = 31 * result + (icons?.hashCode() ?: 0)
                result = 31 * result + (iconsEnroll?.hashCode() ?: 0)
                result = 31 * result + (enrollPage?.hashCode() ?: 0)
                result = 31 * result + (defaultLanguage?.hashCode() ?: 0)
                return result
            }

            fun getDefaultLanguage(): String? {
                return defaultLanguage
            }

            fun getEnrollPage(): String? {
                return enrollPage
            }

            /**
             * Returns the parsed list itself, as the map getters do, so a caller that edits it
             * changes this object's equality and hash.
             */
            fun getEulaPages(): List<String>? {
                return eulaPages
            }

            fun getIcon(): String? {
                return icon
            }

            fun getIcons(): Map<String, String>? {
                return icons
            }

            fun getIconsEnroll(): Map<String, String>? {
                return iconsEnroll
            }

            fun getImage(): String? {
                return image
            }

            fun getImagePage(): String? {
                return imagePage
            }

            fun getImages(): Map<String, String>? {
                return images
            }

            fun getLoginUrl(): String? {
                return loginUrl
            }

            fun getOneBenefitPage(): String? {
                return oneBenefitPage
            }

            fun getRedirectPage(): String? {
                return redirectPage
            }

            fun getRequirements(): Map<String, String>? {
                return requirements
            }

            fun getServiceAvailable(): List<String>? {
                return serviceAvailable
            }

            fun getServiceSitePage(): String? {
                return serviceSitePage
            }

            fun getTeaserPage(): String? {
                return teaserPage
            }

            /**
             * Prints all 25 fields, so long maps and lists make a long string.
             */
            override fun toString(): String {
                return "Parameters(" +
                        "version=" + version + ", baseUrl=" + baseUrl + ", " +
                        "loginUrl=" + loginUrl + ", accountUrl=" + accountUrl + ", " +
                        "caption=" + caption + ", icon=" + icon + ", redirectPage=" + redirectPage + ", " +
                        "benefitPage=" + benefitPage + ", benefitPage2=" + benefitPage2 + ", oneBenefitPage=" + oneBenefitPage + ", " +
                        "teaserPage=" + teaserPage + ", images=" + images + ", image=" + image + ", imagePage=" + imagePage + ", " +
                        "serviceAvailable=" + serviceAvailable + ", serviceSitePage=" + serviceSitePage + ", eulaPages=" + eulaPages + ", " +
                        "captions=" + captions + ", captionDefault=" + captionDefault + ", " +
                        "requirements=" + requirements + ", captionsEnroll=" + captionsEnroll + ", " +
                        "icons=" + icons + ", iconsEnroll=" + iconsEnroll + ", " +
                        "enrollPage=" + enrollPage + ", defaultLanguage=" + defaultLanguage +
                        ")"
            }

            fun getVersion(): String? {
                return version
            }
        }
    }
}
