/*
 * Mutable Gson-mapped update schedule made of a SelfFirmUpdateFunction plus three raw byte arrays
 * under the keys updateWeek, updateTimeFrom and updateTimeTo. Getters and setters pass the array
 * references themselves, so changing a returned array changes this object. The class never
 * interprets the bytes, so their layout depends entirely on the code that reads them.
 */
package com.galbeza.bloomsdk.status;

import com.google.gson.annotations.SerializedName;

public final class FirmUpdateSchedule {
    @SerializedName("selfFirmUpdateFunction") private SelfFirmUpdateFunction selfFirmUpdateFunction;

    /**
     * Stored without any length or format check, as are the two time arrays below.
     */
    @SerializedName("updateWeek") private byte[] updateWeek;

    @SerializedName("updateTimeFrom") private byte[] updateTimeFrom;

    @SerializedName("updateTimeTo") private byte[] updateTimeTo;

    public FirmUpdateSchedule(SelfFirmUpdateFunction selfFirmUpdateFunction, byte[] updateWeek, byte[] updateTimeFrom, byte[] updateTimeTo) {
        this.selfFirmUpdateFunction = selfFirmUpdateFunction;
        this.updateWeek = updateWeek;
        this.updateTimeFrom = updateTimeFrom;
        this.updateTimeTo = updateTimeTo;
    }

    public final SelfFirmUpdateFunction getSelfFirmUpdateFunction() {
        return this.selfFirmUpdateFunction;
    }

    public final byte[] getUpdateTimeFrom() {
        return this.updateTimeFrom;
    }

    public final byte[] getUpdateTimeTo() {
        return this.updateTimeTo;
    }

    public final byte[] getUpdateWeek() {
        return this.updateWeek;
    }

    public final void setSelfFirmUpdateFunction(SelfFirmUpdateFunction selfFirmUpdateFunction) {
        this.selfFirmUpdateFunction = selfFirmUpdateFunction;
    }

    public final void setUpdateTimeFrom(byte[] updateTimeFrom) {
        this.updateTimeFrom = updateTimeFrom;
    }

    public final void setUpdateTimeTo(byte[] updateTimeTo) {
        this.updateTimeTo = updateTimeTo;
    }

    public final void setUpdateWeek(byte[] updateWeek) {
        this.updateWeek = updateWeek;
    }
}
