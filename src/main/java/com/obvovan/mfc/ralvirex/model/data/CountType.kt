/*
 * Lists counted events; each value string forms the first part of a per-device Config key.
 */
package com.obvovan.mfc.ralvirex.model.data

 /**
  * In CounterImpl the key is value, a dot, then the device serial number, so THANK_YOU on serial
  * "X1" becomes "ThankYou.X1".
  */
 enum class CountType(val value:String) {
    THANK_YOU("ThankYou"),
    SUPPLY_SERVICE_TAP("SupplyServiceTap"),
    SUPPLY_SERVICE_SHOW("SupplyServiceShow"),
    CHARGE_SERVICE_TAP("ChargeServiceTap"),
    CHARGE_SERVICE_SHOW("ChargeServiceShow"),
    MOBILE_DEVICE("MobileDevice"),
    LICENSE_DOCUMENT_EULA("LicenseDocumentEula"),
    LICENSE_DOCUMENT_PP("LicenseDocumentPp"),
    LICENSE_DOCUMENT_PPN("LicenseDocumentPpn"),
    LICENSE_DOCUMENT_BPRSP("LicenseDocumentBprsp"),
    LICENSE_DOCUMENT_PPCN("LicenseDocumentPpcn"),
    LICENSE_DOCUMENT_CPIP("LicenseDocumentCpip"),
    LICENSE_DOCUMENT_PPITP("LicenseDocumentPpitp"),
    LICENSE_DOCUMENT_PPIO("LicenseDocumentPpio")
}
