/*
 * Wraps a native scanning library: most public methods forward straight to a private native call
 * and convert the result where needed. The constructor hands a cache directory to native code
 * before anything else runs. Native integer error and status values become Java enums, and page
 * data is either turned into a Bitmap or written to a file through ScanImageCreator. The USB
 * permission outcome lives in a static field that requestUsbPermission resets and that a broadcast
 * receiver later updates through the two notify methods.
 */
package com.dalnonor.scansdk;

import android.app.PendingIntent;
import android.graphics.Bitmap;
import android.net.Network;

import java.io.File;
import java.io.IOException;

public class ScanSDK {
	static {
		// Runs once when the class is first initialized, so the native methods below are bound
		// before any instance can call them.
		System.loadLibrary("ScanSDK");
	}

	public enum RequestResult {
		Waiting, Granted, Canceled, Failed,
	}

	/**
	 * Static and volatile so that a value written by the broadcast callback on one thread is seen
	 * by getResultOfRequestUsbPermission polled on another; all instances share it.
	 */
	private static volatile RequestResult resultRequest = RequestResult.Waiting;

	/**
	 * Overwrites whatever state requestUsbPermission left, including Waiting; the matching grant
	 * method below works the same way.
	 */
	public static void notifyRequestCanceled() {
		resultRequest = RequestResult.Canceled;
	}

	public static void notifyRequestGranted() {
		resultRequest = RequestResult.Granted;
	}

	/**
	 * Both the user and the temporary directory are set to this path; an invalid path makes
	 * construction throw an IOException that is not declared.
	 */
	public ScanSDK(File directory) {
		setCacheDirectory(directory);
	}

	public boolean abortScanning() {
		return jniAbortScanning();
	}

	public boolean checkDocumentExist() {
		return jniCheckDocumentExist();
	}

	/**
	 * The caller's DeviceInfo is changed in place: netHandle is overwritten before the native
	 * connect, with 0 when no network is given.
	 */
	public void connectDevice(DeviceInfo info, Network network) {
		if (network == null) {
			info.netHandle = 0;
		} else {
			info.netHandle = network.getNetworkHandle();
		}
		jniConnectDevice(info, network);
	}

	/**
	 * Builds a new DeviceInfo that carries only the address and net handle, so its other fields
	 * keep their defaults.
	 */
	public void connectDevice(String ipAddress, Network network) {
		DeviceInfo info = new DeviceInfo();
		info.ipAddress = ipAddress;
		if (network == null) {
			info.netHandle = 0;
		} else {
			info.netHandle = network.getNetworkHandle();
		}
		jniConnectDevice(info, network);
	}

	public enum ErrorCode {
		NO_ERRORS, ALREADY_USB_PERMISSION, OTHER_FAILURE, INVALID_ARGUMENT, INVALID_OPERATION_PROCEDURE, SCANNING_IN_PROGRESS, NOT_FOUND_DEVICE, INVALID_PARAMETERS, NO_DEVICE_RESPONSE, OTHER_DEVICE_ERROR, PAPER_JAM, PAPER_DOUBLE_FEED, COVER_OPEN, SOURCE_FUNCTION_LOCK, NO_PAPER, BUSY, DEVICE_MEMORY_FULL, PULL_SCAN_LOCK, INVALID_PARAMETERS_IN_CURRENT_DEVICE_STATE, OTHER_PAPER_FEED_ERROR, OVER_LOADED, NON_SEPARABLE_MODE, MISS_PICK, NO_PAPER_IN_CARD_SLOT, PAPER_JAM_IN_CARD_SLOT, WRONG_FEED_SELECTOR, PAPER_INSERTED_IN_BOTH, INCORRECT_USER_INFO, LOCK_USER_AUTHENTICATION, LOGIN_ANOTHER_USER, FAILED_TO_SAVE, LOW_MEMORY, PATH_TOO_LONG
	}

	/**
	 * Only the listed codes map to their own constants; any other value, for example 107 or -1,
	 * falls through to OTHER_FAILURE, the same result as code 100.
	 */
	public ErrorCode convertToError(int code) {
		switch (code) {
			case 0:
				return ErrorCode.NO_ERRORS;
			case 1:
				return ErrorCode.ALREADY_USB_PERMISSION;
			case 100:
				return ErrorCode.OTHER_FAILURE;
			case 101:
				return ErrorCode.INVALID_ARGUMENT;
			case 102:
				return ErrorCode.INVALID_OPERATION_PROCEDURE;
			case 103:
				return ErrorCode.SCANNING_IN_PROGRESS;
			case 104:
				return ErrorCode.NOT_FOUND_DEVICE;
			case 105:
				return ErrorCode.INVALID_PARAMETERS;
			case 106:
				return ErrorCode.NO_DEVICE_RESPONSE;
			case 200:
				return ErrorCode.OTHER_DEVICE_ERROR;
			case 201:
				return ErrorCode.PAPER_JAM;
			case 202:
				return ErrorCode.PAPER_DOUBLE_FEED;
			case 203:
				return ErrorCode.COVER_OPEN;
			case 204:
				return ErrorCode.SOURCE_FUNCTION_LOCK;
			case 205:
				return ErrorCode.NO_PAPER;
			case 206:
				return ErrorCode.BUSY;
			case 207:
				return ErrorCode.DEVICE_MEMORY_FULL;
			case 208:
				return ErrorCode.PULL_SCAN_LOCK;
			case 209:
				return ErrorCode.INVALID_PARAMETERS_IN_CURRENT_DEVICE_STATE;
			case 210:
				return ErrorCode.OTHER_PAPER_FEED_ERROR;
			case 211:
				return ErrorCode.OVER_LOADED;
			case 212:
				return ErrorCode.NON_SEPARABLE_MODE;
			case 213:
				return ErrorCode.MISS_PICK;
			case 214:
				return ErrorCode.NO_PAPER_IN_CARD_SLOT;
			case 215:
				return ErrorCode.PAPER_JAM_IN_CARD_SLOT;
			case 216:
				return ErrorCode.WRONG_FEED_SELECTOR;
			case 217:
				return ErrorCode.PAPER_INSERTED_IN_BOTH;
			case 218:
				return ErrorCode.INCORRECT_USER_INFO;
			case 219:
				return ErrorCode.LOCK_USER_AUTHENTICATION;
			case 220:
				return ErrorCode.LOGIN_ANOTHER_USER;
			case 300:
				return ErrorCode.FAILED_TO_SAVE;
			case 400:
				return ErrorCode.LOW_MEMORY;
			case 500:
				return ErrorCode.PATH_TOO_LONG;
			default:
				break;
		}
		return ErrorCode.OTHER_FAILURE;
	}

	public void disconnectDevice() {
		jniDisconnectDevice();
	}

	public DeviceInfo[] enumerateScanDevice() {
		return jniEnumerateScanDevice();
	}

	public String getConnectedDeviceIp() {
		return jniGetConnectedDeviceInfo().ipAddress;
	}

	public RequestResult getResultOfRequestUsbPermission() {
		return resultRequest;
	}

	/**
	 * A page the native side marks blank yields null, so null here means a blank page.
	 */
	public Bitmap getScanData(int pageNo) {
		ScanData data = jniGetScanData(pageNo);
		if (!data.isBlank) {
			return ScanImageCreator.convert(data);
		}
		return null;
	}

	/**
	 * Native codes with no listed mapping come back as OTHER_FAILURE.
	 */
	public ErrorCode getScanError() {
		return convertToError(jniGetScanError());
	}

	public ScanParameter getScanParameter() {
		return jniGetScanParameter();
	}

	public enum ScanStatus {
		STANDBY, SCANNING, ALLEND, CANCELED, ERROR, WAITINGINSERTION
	}

	public ScanStatus getScanStatus() {
		return Common.getEnum(ScanStatus.class, jniGetScanStatus());
	}

	public int getScannedPageCount() {
		return jniGetScannedPageCount();
	}

	public boolean hasScanData(int pageNo) {
		return jniHasScanData(pageNo);
	}

	public Capability queryCapabilities() {
		return jniQueryCapabilities();
	}

	/**
	 * The shared result is reset to Waiting first, so a stale Granted or Canceled from an earlier
	 * request is not read back. NO_ERRORS leaves it at Waiting until the receiver calls a notify
	 * method; ALREADY_USB_PERMISSION sets Granted at once; any other code, including an unknown
	 * one mapped to OTHER_FAILURE, sets Failed and returns false.
	 */
	public boolean requestUsbPermission(PendingIntent intent, DeviceInfo info) {
		resultRequest = RequestResult.Waiting;
		ErrorCode error = convertToError(jniRequestUsbPermission(intent, info));
		if (error == ErrorCode.NO_ERRORS) {
			return true;
		} else if (error == ErrorCode.ALREADY_USB_PERMISSION) {
			resultRequest = RequestResult.Granted;
			return true;
		}
		resultRequest = RequestResult.Failed;
		return false;
	}

	public void scanAsync() {
		jniScanAsync();
	}

	public void scanSync() {
		jniScanSync();
	}

	/**
	 * Validation failures are rethrown through sneakyThrow, so a checked IOException escapes a
	 * method that declares none, and a handler that catches only RuntimeException will not see it.
	 */
	public void setCacheDirectory(File directory) {
		try {
			if (!directory.isDirectory()) {
				throw new IOException(directory.getAbsolutePath() + " is not a directory");
			}
			if (!directory.exists()) {
				throw new IOException("Directory does not exist");
			}
			setUserDirectory(directory.getAbsolutePath());
			setTemporaryDirectory(directory.getAbsolutePath());
		} catch (Throwable e) {
			throw sneakyThrow(e);
		}
	}

	public void setScanParameter(ScanParameter parameter) {
		jniSetScanParameter(parameter);
	}

	/**
	 * The target path is the directory plus prefix plus page number: prefix "scan_" and page 3
	 * give "scan_3" in that directory. A blank page returns null without writing a file and leaves
	 * dataInfo untouched.
	 */
	public File getScanData(int pageNo, File directory, String prefix, ScanDataInfo dataInfo) throws IOException {
		if (!directory.isDirectory()) {
			throw new IOException(directory.getAbsolutePath() + " is not a directory");
		}
		if (!directory.exists()) {
			throw new IOException("Directory does not exist");
		}
		ScanData data = jniGetScanData(pageNo);
		if (!data.isBlank) {
			// dataInfo is optional; when it is given, its shouldDxRotate field is set to match the
			// native flag for this page.
			if(dataInfo != null) {
				if(data.shouldDxRotate) {
					dataInfo.shouldDxRotate = true;
				} else {
					dataInfo.shouldDxRotate = false;
				}
			}
			return ScanImageCreator.save(data, directory.getAbsolutePath() + File.separator + prefix + pageNo);
		}
		return null;
	}

	// Rethrows any throwable unchanged without declaring it
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable t) throws T {
		throw (T) t;
	}

	private native boolean jniAbortScanning();

	private native boolean jniCheckDocumentExist();

	private native void jniConnectDevice(DeviceInfo info, Network network);

	private native void jniDisconnectDevice();

	private native DeviceInfo[] jniEnumerateScanDevice();

	private native DeviceInfo jniGetConnectedDeviceInfo();

	private native DetectedBarcode[] jniGetDetectedBarcode(int pageNo);

	private native int jniGetDetectedPatchcode(int pageNo);

	private native ScanData jniGetScanData(int pageNo);

	private native int jniGetScanError();

	private native ScanParameter jniGetScanParameter();

	private native int jniGetScanStatus();

	private native int jniGetScannedPageCount();

	private native boolean jniHasScanData(int pageNo);

	private native Capability jniQueryCapabilities();

	private native int jniRequestUsbPermission(PendingIntent intent, DeviceInfo info);

	private native void jniScanAsync();

	private native void jniScanSync();

	private native void jniSetScanParameter(ScanParameter parameter);

	private native void setTemporaryDirectory(String directoryPath);

	private native void setUserDirectory(String directoryPath);
}
