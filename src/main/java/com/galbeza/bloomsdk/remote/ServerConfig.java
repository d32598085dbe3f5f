/*
 * Holds the server's configuration as immutable fields that Gson fills from JSON, each bound to
 * its key by @SerializedName, and hands values out through plain getters. The class has no
 * no-argument constructor, so Gson creates instances without running the constructor and writes
 * the fields reflectively. A key missing from the JSON therefore leaves its field null rather than
 * failing the parse. Code that builds a config by hand must instead pass every value by position
 * to the constructor.
 */
package com.galbeza.bloomsdk.remote;

import com.google.gson.annotations.SerializedName;

/**
 * Wrapper for the server's configuration.
 */
public final class ServerConfig {
    @SerializedName("version")
    private final String version;
    @SerializedName("salesCompany")
    private final String salesCompany;
    @SerializedName("apiBaseUrl")
    private final String apiBaseUrl;
    @SerializedName("apiVersion")
    private final String apiVersion;
    @SerializedName("loginUrl")
    private final String loginUrl;
    @SerializedName("accountUrl")
    private final String accountUrl;
    /**
     * Boxed so that an absent or JSON-null value stays null instead of turning into false; a
     * caller that unboxes it without checking for null gets a NullPointerException.
     */
    @SerializedName("hasOnlineFunction")
    private final Boolean hasOnlineFunction;
    @SerializedName("caption")
    private final String caption;
    @SerializedName("icon")
    private final String icon;
    @SerializedName("redirectUrl")
    private final String redirectUrl;
    @SerializedName("benefitUrl")
    private final String benefitUrl;
    @SerializedName("benefitUrl2")
    private final String benefitUrl2;
    @SerializedName("chargeCaption")
    private final String chargeCaption;
    @SerializedName("chargeIcon")
    private final String chargeIcon;
    @SerializedName("chargeRedirectUrl")
    private final String chargeRedirectUrl;
    @SerializedName("chargeBenefitUrl")
    private final String chargeBenefitUrl;
    @SerializedName("serviceImageUrl")
    private final String serviceImageUrl;
    @SerializedName("serviceImagePageUrl")
    private final String serviceImagePageUrl;
    /**
     * The min-prefixed values are stored as strings, so any numeric or version comparison on them
     * has to parse them where they are used.
     */
    @SerializedName("minSupplyService")
    private final String minSupplyService;
    @SerializedName("minChargeService")
    private final String minChargeService;
    @SerializedName("minBuySupplies")
    private final String minBuySupplies;
    @SerializedName("minBasicFunctions")
    private final String minBasicFunctions;
    @SerializedName("bplusCaption")
    private final String bplusCaption;
    @SerializedName("bplusCaptionsEnroll")
    private final String bplusCaptionsEnroll;
    @SerializedName("bplusIcon")
    private final String bplusIcon;
    @SerializedName("bplusIconEnroll")
    private final String bplusIconEnroll;
    @SerializedName("bplusBenefitUrl")
    private final String bplusBenefitUrl;
    @SerializedName("bplusDashboardUrl")
    private final String bplusDashboardUrl;
    @SerializedName("bplusEnrollPage")
    private final String bplusEnrollPage;
    @SerializedName("minBplusService")
    private final String minBplusService;
    @SerializedName("supplyVarietyBenefitUrl")
    private final String supplyVarietyBenefitUrl;
    @SerializedName("minSupplyVarietyService")
    private final String minSupplyVarietyService;
    /**
     * The JSON key starts with a capital O while the field does not; because Gson matches keys
     * case-sensitively, a payload that sends oneBenefitUrl leaves this field null.
     */
    @SerializedName("OneBenefitUrl")
    private final String oneBenefitUrl;
    @SerializedName("bplusTeaserPageUrl")
    private final String bplusTeaserPageUrl;

    /**
     * Parameters follow the field declaration order one for one; nearly all are String, so two
     * swapped arguments still compile and silently store values in the wrong fields. Gson does not
     * call this constructor, so a check added here would not apply to parsed configs.
     */
    public ServerConfig(String version, String salesCompany, String apiBaseUrl, String apiVersion, String loginUrl, String accountUrl, Boolean hasOnlineFunction, String caption, String icon, String redirectUrl, String benefitUrl, String benefitUrl2, String chargeCaption, String chargeIcon, String chargeRedirectUrl, String chargeBenefitUrl, String serviceImageUrl, String serviceImagePageUrl, String minSupplyService, String minChargeService, String minBuySupplies, String minBasicFunctions, String bplusCaption, String bplusCaptionsEnroll, String bplusIcon, String bplusIconEnroll, String bplusBenefitUrl, String bplusDashboardUrl, String bplusEnrollPage, String minBplusService, String supplyVarietyBenefitUrl, String minSupplyVarietyService, String oneBenefitUrl, String bplusTeaserPageUrl) {
        this.version = version;
        this.salesCompany = salesCompany;
        this.apiBaseUrl = apiBaseUrl;
        this.apiVersion = apiVersion;
        this.loginUrl = loginUrl;
        this.accountUrl = accountUrl;
        this.hasOnlineFunction = hasOnlineFunction;
        this.caption = caption;
        this.icon = icon;
        this.redirectUrl = redirectUrl;
        this.benefitUrl = benefitUrl;
        this.benefitUrl2 = benefitUrl2;
        this.chargeCaption = chargeCaption;
        this.chargeIcon = chargeIcon;
        this.chargeRedirectUrl = chargeRedirectUrl;
        this.chargeBenefitUrl = chargeBenefitUrl;
        this.serviceImageUrl = serviceImageUrl;
        this.serviceImagePageUrl = serviceImagePageUrl;
        this.minSupplyService = minSupplyService;
        this.minChargeService = minChargeService;
        this.minBuySupplies = minBuySupplies;
        this.minBasicFunctions = minBasicFunctions;
        this.bplusCaption = bplusCaption;
        this.bplusCaptionsEnroll = bplusCaptionsEnroll;
        this.bplusIcon = bplusIcon;
        this.bplusIconEnroll = bplusIconEnroll;
        this.bplusBenefitUrl = bplusBenefitUrl;
        this.bplusDashboardUrl = bplusDashboardUrl;
        this.bplusEnrollPage = bplusEnrollPage;
        this.minBplusService = minBplusService;
        this.supplyVarietyBenefitUrl = supplyVarietyBenefitUrl;
        this.minSupplyVarietyService = minSupplyVarietyService;
        this.oneBenefitUrl = oneBenefitUrl;
        this.bplusTeaserPageUrl = bplusTeaserPageUrl;
    }

    /**
     * Each getter returns the stored reference with no default value, so any of them returns null
     * when the JSON lacked the matching key.
     */
    public final String getServiceImageUrl() { return serviceImageUrl; }
    public final String getSupplyVarietyBenefitUrl() { return supplyVarietyBenefitUrl; }
    public final String getApiBaseUrl() { return apiBaseUrl; }
    public final String getBenefitUrl() { return benefitUrl; }
    public final String getBenefitUrl2() { return benefitUrl2; }
    public final String getBplusBenefitUrl() { return bplusBenefitUrl; }
    public final String getBplusCaption() { return bplusCaption; }
    public final String getBplusCaptionsEnroll() { return bplusCaptionsEnroll; }
    public final String getBplusDashboardUrl() { return bplusDashboardUrl; }
    public final String getBplusEnrollPage() { return bplusEnrollPage; }
    public final String getBplusIcon() { return bplusIcon; }
    public final String getBplusIconEnroll() { return bplusIconEnroll; }
    public final String getBplusTeaserPageUrl() { return bplusTeaserPageUrl; }
    public final String getCaption() { return caption; }
    public final String getChargeBenefitUrl() { return chargeBenefitUrl; }
    public final String getChargeCaption() { return chargeCaption; }
    public final String getChargeIcon() { return chargeIcon; }
    public final String getChargeRedirectUrl() { return chargeRedirectUrl; }
    /**
     * Returns the boxed value, which is null when the JSON lacked the key;
     * Boolean.TRUE.equals(getHasOnlineFunction()) yields false in that case without any unboxing.
     */
    public final Boolean getHasOnlineFunction() { return hasOnlineFunction; }
    public final String getIcon() { return icon; }
    public final String getLoginUrl() { return loginUrl; }
    public final String getMinBasicFunctions() { return minBasicFunctions; }
    public final String getMinBuySupplies() { return minBuySupplies; }
    public final String getMinChargeService() { return minChargeService; }
    public final String getMinSupplyService() { return minSupplyService; }
    public final String getOneBenefitUrl() { return oneBenefitUrl; }
    public final String getRedirectUrl() { return redirectUrl; }
    public final String getServiceImagePageUrl() { return serviceImagePageUrl; }
}
