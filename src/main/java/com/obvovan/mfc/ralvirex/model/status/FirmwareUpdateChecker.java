/*
 * Contract mapping a device's ModelInfo to a FirmwareUpdateCheckResult.
 */
package com.obvovan.mfc.ralvirex.model.status;

import com.galbeza.bloomsdk.status.ModelInfo;

public abstract interface FirmwareUpdateChecker {

	public abstract FirmwareUpdateCheckResult checkFirmwareUpdate(ModelInfo modelInfo);
}
