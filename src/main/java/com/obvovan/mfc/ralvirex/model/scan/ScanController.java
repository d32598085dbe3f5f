/*
 * Contract for one scan session on a device. It covers configuration (plugin info, ScanParameters,
 * ScanType), starting the scan, collecting images through addImage and getImages, state queries
 * (ready, scanning, paused, cancelled, finished, available), and reading the error and the file
 * path. Because it extends DeviceEvent, a controller is also a receiver of device events.
 */
package com.obvovan.mfc.ralvirex.model.scan;

import app.ui.observe.DeviceEvent;

import com.galbeza.bloomsdk.device.Device;
import com.galbeza.bloomsdk.scan.ScanParameters;
import com.obvovan.mfc.ralvirex.model.error.RalviRexException;
import com.obvovan.mfc.ralvirex.model.plugin.PluginInfo;
import com.obvovan.mfc.ralvirex.model.print.PluginScanNotSupportException;

public interface ScanController extends DeviceEvent {

	public abstract void setPluginInfo(PluginInfo pluginInfo);

	public abstract void resetScan();

	public abstract boolean isScanning();

	/**
	 * The signature declares two failures: ScanNotSupportedException, whose fixed message says the
	 * device lacks scan support, and PluginScanNotSupportException.
	 */
	public abstract void startScan(Device device, boolean keepParameters) throws PluginScanNotSupportException, ScanNotSupportedException;

	public abstract void addImage(ScanImage image);

	public abstract boolean isCancelled();

	public abstract void setScanConfig(ScanParameters parameters);

	public abstract boolean isReady();

	public abstract void abort();

	public abstract Device getDevice();

	public abstract boolean isFinished();

	public abstract void clear();

	/**
	 * The error is typed as RalviRexException, which both ScanNotSupportedException and
	 * ScanStorageFullException extend.
	 */
	public abstract RalviRexException getError();

	public abstract void execute();

	public abstract ScanParameters getScanConfig();

	public abstract boolean isAvailable();

	public abstract void initialize();

	public abstract ScanImage[] getImages();

	public abstract boolean isPaused();

	public abstract void saveScan(String id, String password, boolean remember);

	public abstract String getFilePath();

	public abstract void setScanType(ScanType type);

	public abstract ScanType getScanType();
}
