package com.obvovan.mfc.ralvirex.model.data

 /**
  * value becomes the prefix of each per-device Config key, so changing it orphans stored flags.
  */
 enum class CountType(val value:String) {
    THANK_YOU("ThankYou"),
    SUPPLY_SERVICE_TAP("SupplyServiceTap"),
    SUPPLY_SERVICE_SHOW("SupplyServiceShow")
}
