/*
 * Gson-mapped config whose type field is read as a ScanSwitchType; it is null when absent.
 */
package com.galbeza.bloomsdk.onlineconfig;

import com.google.gson.annotations.SerializedName;

public final class ScanSwitchConfig {

    @SerializedName("type")
    private ScanSwitchType type;

    public final ScanSwitchType getType() {
        return this.type;
    }

}
