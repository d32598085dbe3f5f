/*
 * Immutable Gson-mapped status flags held as three Booleans and one Integer. The boxed types stay
 * null when a JSON key is absent, so callers must check for null before unboxing.
 */
package com.galbeza.bloomsdk.status;

import com.google.gson.annotations.SerializedName;

public final class StatusFlags {
    /**
     * The field name differs from its JSON key, and only the SerializedName value decides which
     * key is read.
     */
    @SerializedName("isEnabledMySoraClient") private final Boolean mySoraClientEnabled;

    @SerializedName("isEnabledBocServices") private final Boolean bocServicesEnabled;

    @SerializedName("isEnabledBocOpeHistory") private final Boolean bocOpeHistoryEnabled;

    @SerializedName("mySoraClientStatus") private final Integer mySoraClientStatus;

    public StatusFlags(Boolean mySoraClientEnabled, Boolean bocServicesEnabled, Boolean bocOpeHistoryEnabled, Integer mySoraClientStatus) {
        this.mySoraClientEnabled = mySoraClientEnabled;
        this.bocServicesEnabled = bocServicesEnabled;
        this.bocOpeHistoryEnabled = bocOpeHistoryEnabled;
        this.mySoraClientStatus = mySoraClientStatus;
    }

    public final Integer getMySoraClientStatus() {
        return this.mySoraClientStatus;
    }

    public final Boolean getBocOpeHistoryEnabled() {
        return this.bocOpeHistoryEnabled;
    }

    public final Boolean getBocServicesEnabled() {
        return this.bocServicesEnabled;
    }

    public final Boolean getMySoraClientEnabled() {
        return this.mySoraClientEnabled;
    }
}
