/*
 * Observable device-event contract over ScanResult2 objects. A result can be observed, stopped
 * being observed, or observed for its status. The collected results can be read or cleared, and an
 * AutoCleanConfig acts as the filter.
 */
package com.obvovan.mfc.ralvirex.model.scan;

import app.ui.observe.DeviceEvent;
import app.ui.observe.Observable;

import java.util.List;

public interface ScanSessionView extends DeviceEvent, Observable {

	public abstract void observeScanResults(ScanResult2 result);

	public abstract void stopObservingScanResults(ScanResult2 result);

	public abstract void observeScanStatus(ScanResult2 result);

	public abstract void clearScanResults();

	/**
	 * Raw List; the signature does not fix the element type.
	 */
	public abstract List getScanResults();

	public abstract void setScanFilter(AutoCleanConfig config);

	public abstract AutoCleanConfig getScanFilter();
}
