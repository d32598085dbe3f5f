/*
 * Gson-mapped map from SuppliesColor to a cartridge number string.
 */
package com.galbeza.bloomsdk.status;

import com.google.gson.annotations.SerializedName;

import java.util.LinkedHashMap;
import java.util.Map;

public final class SupplyStatus {
    @SerializedName("cartridgeNumbers") private final Map<SuppliesColor, String> cartridgeNumbers;

    /**
     * Takes a raw LinkedHashMap, so entry types are unchecked, and the map is stored and returned
     * by reference in insertion order.
     */
    public SupplyStatus(LinkedHashMap cartridgeNumbers) {
        this.cartridgeNumbers = cartridgeNumbers;
    }

    public final Map<SuppliesColor, String> getCartridgeNumbers() {
        return this.cartridgeNumbers;
    }
}
