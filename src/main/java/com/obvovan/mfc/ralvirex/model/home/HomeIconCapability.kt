/*
 * Declares the capability tags, each bound by Gson's @SerializedName to a lower snake_case JSON
 * string. JSON text such as "remote_copy" becomes REMOTE_COPY when deserialized, and is written
 * back the same way when serialized. The enum holds no logic of its own; it only fixes the
 * spelling that JSON data must use.
 */
package com.obvovan.mfc.ralvirex.model.home

import com.google.gson.annotations.SerializedName

enum class HomeIconCapability {
    @SerializedName("empty_device") EMPTY_DEVICE,
    @SerializedName("empty_registry") EMPTY_REGISTRY,
    @SerializedName("device_registered") DEVICE_REGISTERED,
    @SerializedName("print") PRINT,
    @SerializedName("scan") SCAN,
    @SerializedName("remote_copy") REMOTE_COPY,
    @SerializedName("print_copy") PRINT_COPY,
    @SerializedName("scan_copy") SCAN_COPY,
    @SerializedName("model_inkjet") MODEL_INKJET,
    @SerializedName("region_jp") REGION_JP,
    @SerializedName("app_hagaki") APP_HAGAKI,
    @SerializedName("app_disklabel") APP_DISKLABEL,
    @SerializedName("app_cardprint") APP_CARDPRINT,
    @SerializedName("no_app_hagaki") NO_APP_HAGAKI,
    @SerializedName("no_app_disklabel") NO_APP_DISKLABEL,
    @SerializedName("no_app_cardprint") NO_APP_CARDPRINT,
    @SerializedName("nfc") NFC,
    @SerializedName("ofp_enabled") OFP_ENABLED,
    @SerializedName("ofp_disabled") OFP_DISABLED,
    @SerializedName("supply_service") SUPPLY_SERVICE,
    @SerializedName("charge_service") CHARGE_SERVICE,
    @SerializedName("bplus_service") BPLUS_SERVICE,
    @SerializedName("bplus_service_activated") BPLUS_SERVICE_ACTIVATED,
    @SerializedName("buy_supplies") BUY_SUPPLIES,
    @SerializedName("basket_in") BASKET_IN,
    @SerializedName("not_basket_in_ww") NOT_BASKET_IN_WW,
    @SerializedName("basket_in_ww") BASKET_IN_WW,
    @SerializedName("not_jp_simplinter") NOT_JP_SIMPLINTER,
    @SerializedName("a3_printer") A3_PRINTER,
    @SerializedName("not_a3_printer") NOT_A3_PRINTER,
    @SerializedName("disk_label_printer") DISK_LABEL_PRINTER,
    @SerializedName("link_to_service_site1") LINK_TO_SERVICE_SITE1,
    @SerializedName("link_to_service_site2") LINK_TO_SERVICE_SITE2,
    @SerializedName("link_to_service_site3") LINK_TO_SERVICE_SITE3,
    @SerializedName("link_to_service_site4") LINK_TO_SERVICE_SITE4,
    @SerializedName("has_cut_functions") HAS_CUT_FUNCTIONS,
    @SerializedName("unconditioned") UNCONDITIONED
}
