/*
 * Device-event contract for a scan screen: a destination label set by name, and
 * ScanPreviewParameter options that can be set and read back.
 */
package com.obvovan.mfc.ralvirex.model.scan;

import app.ui.observe.DeviceEvent;

public interface ScanView extends DeviceEvent {

	public abstract void setDestination(String resultLabelName);

	public abstract void setScanOptions(ScanPreviewParameter previewParameter);

	public abstract ScanPreviewParameter getScanOptions();
}
