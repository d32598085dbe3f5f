/*
 * Immutable, Gson-mapped record of a firmware check: whether an update exists, the model info, and
 * when the server was last asked.
 */
package com.obvovan.mfc.ralvirex.model.status;

import com.galbeza.bloomsdk.status.ModelInfo;

import com.google.gson.annotations.SerializedName;

import java.util.Date;

public final class FirmwareUpdateInfo {

	/**
	 * The annotations fix the JSON keys, so a field can be renamed without changing the stored
	 * format as long as its annotation stays.
	 */
	@SerializedName("existsFirmwareUpdate")
	private final Boolean existsFirmwareUpdate;
	@SerializedName("firmwareStatus")
	private final ModelInfo firmwareStatus;
	@SerializedName("lastDateToCheckServer")
	private final Date lastDateToCheckServer;

	public FirmwareUpdateInfo(Boolean existsFirmwareUpdate, Date lastDateToCheckServer, ModelInfo firmwareStatus) {
		this.existsFirmwareUpdate = existsFirmwareUpdate;
		this.lastDateToCheckServer = lastDateToCheckServer;
		this.firmwareStatus = firmwareStatus;
	}

	/**
	 * This is a boxed Boolean, so callers must handle null as well as true and false.
	 */
	public final Boolean getExistsFirmwareUpdate() {
		return existsFirmwareUpdate;
	}

	public final ModelInfo getFirmwareStatus() {
		return firmwareStatus;
	}

	public final Date getLastDateToCheckServer() {
		return lastDateToCheckServer;
	}
}
