package com.dalnonor.usblib;

import android.app.PendingIntent;
import android.content.Context;
import android.content.pm.PackageManager;
import android.hardware.usb.UsbConstants;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbDeviceConnection;
import android.hardware.usb.UsbEndpoint;
import android.hardware.usb.UsbInterface;
import android.hardware.usb.UsbManager;
import android.os.Build;

import java.util.ArrayList;
import java.util.HashMap;

public class UsbLib {
	/**
	 * This is a 16384-byte cap. Writes above it are rejected, and reads are clipped to it below
	 * API 28.
	 */
	private static final int USB_MAX_BULK_SIZE = 16384;

	private Context mContext = null;
	private UsbManager mUsbManager = null;
	private UsbDevice mUsbDevice = null;
	private UsbDeviceConnection mUsbDevConnect = null;
	private UsbInterface mUsbInterface = null;
	private UsbEndpoint mBulkInEndpoint = null;
	private UsbEndpoint mBulkOutEndpoint = null;
	/**
	 * The default is interface 1. setupInterfaceNo overrides it, and openInterface forces 0 for
	 * single-interface devices.
	 */
	private int mScannerInterfaceNo = 1;
	/**
	 * Only the three transfer methods update this, so it reads OTHER_FAILURE until the first
	 * transfer.
	 */
	UsbErrCode lastErrCode = UsbErrCode.OTHER_FAILURE;
	public enum UsbErrCode {
		NO_ERRORS,					/*!<@brief No error		*/
		OTHER_FAILURE,				/*!<@brief Some error occurred	*/
		NOT_SUPPORT_USB_HOST,		/*!<@brief this android device not supports usb host	*/
		FAILED_TO_GET_USB_MANAGER,	/*!<@brief failed to get usb manager instance	*/
		FAILED_TO_OPEN_USB_DEVICE,	/*!<@brief failed to open usb device	*/
		FAILED_TO_TRANSFER,			/*!<@brief failed to control some transfer	*/
		INVALID_ARGUMENT,			/*!<@brief invalid argument	*/
		INVALID_PARAMETERS,			/*!<@brief invalid parameters	*/
		INVALID_OPERATION_PROCEDURE,/*!<@brief Calling is disregard to the procedure	*/
		NOT_FOUND_DEVICE,			/*!<@brief target usb device not found	*/
		NOT_OPENED,					/*!<@brief needs to open specified usb device before call	*/
		NO_PERMISSION_TO_ACCESS_DEVICE,	/*!<@brief needs to grant permission to access usb device	*/
		ALREADY_HAS_PERMISSION,		/*!<@brief already has permission to access usb device	*/
		NO_DEVICE_RESPONSE,			/*!<@brief did not respond in an appropriate period	*/
		NOT_READY,					/*!<@brief not ready	*/
		ACCESS_DENIED,				/*!<@brief access denied	*/
		BAD_RESPONSE,				/*!<@brief bad response	*/
		IO_ERROR,					/*!<@brief transfer failed */
		IO_TIMEOUT					/*!<@brief timeout is occurred till transaction is completed. */
	}

	public UsbLib(Context context) {
		mContext = context;
	}

	/**
	 * The first matching device is taken. If none matches, mUsbDevice keeps whatever device it
	 * held before.
	 */
	private boolean findTargetDevice(int idVendor, int idProduct) {
		boolean bRet = false;
		// An ID of 0 is treated as "not given".
		if (idVendor == 0 || idProduct == 0 || mUsbManager == null) {
			return bRet;
		}
		HashMap<String, UsbDevice> devlist = mUsbManager.getDeviceList();
		if (!devlist.isEmpty()) {
			for (UsbDevice device : devlist.values()) {
				if (device.getVendorId() == idVendor && device.getProductId() == idProduct) {
					bRet = true;
					mUsbDevice = device;
					break;
				}
			}
		}
		return bRet;
	}

	private boolean getUsbManagerInstanceIfNeed() {
		if (mUsbManager == null) {
			mUsbManager = mContext.getSystemService(UsbManager.class);
		}
		return mUsbManager != null;
	}

	private boolean isSupportedUsbHost() {
		if (!mContext.getPackageManager().hasSystemFeature(PackageManager.FEATURE_USB_HOST)) {
			return false;
		}
		return true;
	}

	/**
	 * Checks run in this order and the first failure is returned. Later steps rely on mUsbManager
	 * being set by the step before.
	 */
	private UsbErrCode selectSpecifiedDevice(int idVendor, int idProduct) {
		if (idVendor == 0 || idProduct == 0) {
			return UsbErrCode.INVALID_PARAMETERS;
		}
		if (!isSupportedUsbHost()) {
			return UsbErrCode.NOT_SUPPORT_USB_HOST;
		}
		if (!getUsbManagerInstanceIfNeed()) {
			return UsbErrCode.FAILED_TO_GET_USB_MANAGER;
		}
		if (!findTargetDevice(idVendor, idProduct)) {
			return UsbErrCode.NOT_FOUND_DEVICE;
		}
		return UsbErrCode.NO_ERRORS;
	}

	/*! @brief close specified device
	 *
	 * 	If it is open close it.
	 */
	public UsbErrCode closeDevice() {
		// This does not release the interface or clear mUsbInterface and the endpoints. Call
		// closeInterface first.
		UsbErrCode ret = UsbErrCode.NOT_OPENED;
		if (mUsbDevConnect != null) {
			mUsbDevConnect.close();
			mUsbDevConnect = null;
			ret = UsbErrCode.NO_ERRORS;
		}
		return ret;
	}

	/**
	 * Releasing uses mUsbDevConnect, so call this while the device is still open.
	 */
	public UsbErrCode closeInterface() {
		UsbErrCode ret = UsbErrCode.NOT_OPENED;
		if (mUsbInterface != null) {
			mUsbDevConnect.releaseInterface(mUsbInterface);
			mBulkInEndpoint = null;
			mBulkOutEndpoint = null;
			mUsbInterface = null;
			ret = UsbErrCode.NO_ERRORS;
		}
		return ret;
	}

	/*! @brief confirm a specified device connection
	 *
	 * 	Call this method before starting communication with specified device
	 */
	public UsbErrCode confirmConnection(int idVendor, int idProduct) {
		return selectSpecifiedDevice(idVendor, idProduct);
	}

	public UsbErrCode enumerateUsbDevice(ArrayList<UsbDevInfo> devInfoList) {
		// The list is cleared even when an error is returned.
		devInfoList.clear();
		if (!isSupportedUsbHost()) {
			return UsbErrCode.NOT_SUPPORT_USB_HOST;
		}
		if (!getUsbManagerInstanceIfNeed()) {
			return UsbErrCode.FAILED_TO_GET_USB_MANAGER;
		}
		HashMap<String, UsbDevice> devlist = mUsbManager.getDeviceList();
		if (devlist.isEmpty()) {
			return UsbLib.UsbErrCode.NO_ERRORS;
		}
		for (UsbDevice device : devlist.values()) {
			devInfoList.add(new UsbDevInfo(device.getProductName(), device.getVendorId(), device.getProductId()));
		}
		return UsbLib.UsbErrCode.NO_ERRORS;
	}

	/*! @brief get last error code
	 *
	 * 	this returns the result of last operation
	 */
	public UsbErrCode getLastErrorCode() {
		return lastErrCode;
	}

	/*! @brief specified device whether it is opened or not
	 *
	 * 	Check opening specified device
	 * @return if it is opened TRUE if not FALSE
	 */
	public boolean isOpenDevice() {
		return mUsbDevConnect != null;
	}

	/*! @brief specified interface whether it is claimed or not
	 *
	 * 	Check claiming interface of the specified device.
	 * @return if it is claimed TRUE if not FALSE
	 */
	public boolean isOpenInterface() {
		return mUsbInterface != null;
	}

	/*! @brief open specified device
	 *
	 * 	Call this method before starting communication with specified device
	 */
	public UsbErrCode openDevice(int idVendor, int idProduct) {
		UsbErrCode ret = selectSpecifiedDevice(idVendor, idProduct);
		if (ret == UsbErrCode.NO_ERRORS) {
			// Without granted permission nothing is opened. Use requestUsbPermission and wait for
			// the broadcast first.
			if (mUsbManager.hasPermission(mUsbDevice)) {
				mUsbDevConnect = mUsbManager.openDevice(mUsbDevice);
				if (mUsbDevConnect != null) {
					ret = UsbErrCode.NO_ERRORS;
				} else {
					ret = UsbErrCode.FAILED_TO_OPEN_USB_DEVICE;
				}
			} else {
				ret = UsbErrCode.NO_PERMISSION_TO_ACCESS_DEVICE;
			}
		}
		return ret;
	}

	public UsbErrCode openInterface() {
		UsbErrCode ret = UsbErrCode.NOT_OPENED;
		if (!(mUsbDevice == null || mUsbDevConnect == null)) {
			// This overwrites any value from setupInterfaceNo, and the change persists for later
			// calls.
			if (mUsbDevice.getInterfaceCount() == 1) {
				mScannerInterfaceNo = 0;
			}
			if (mScannerInterfaceNo < mUsbDevice.getInterfaceCount()) {
				mUsbInterface = mUsbDevice.getInterface(mScannerInterfaceNo);
				// true asks Android to detach a kernel driver that holds the interface.
				if (mUsbDevConnect.claimInterface(mUsbInterface, true)) {
					// The last bulk endpoint found in each direction wins. Either may stay null
					// while NO_ERRORS is returned, and transfers then report NOT_OPENED.
					for (int cnt = 0; cnt < mUsbInterface.getEndpointCount(); cnt++) {
						UsbEndpoint usbEndpoint = mUsbInterface.getEndpoint(cnt);
						if (usbEndpoint.getType() == UsbConstants.USB_ENDPOINT_XFER_BULK) {
							if (usbEndpoint.getDirection() == UsbConstants.USB_DIR_IN) {
								mBulkInEndpoint = usbEndpoint;
							} else if (usbEndpoint.getDirection() == UsbConstants.USB_DIR_OUT) {
								mBulkOutEndpoint = usbEndpoint;
							}
						}
					}
					ret = UsbErrCode.NO_ERRORS;
				} else {
					// A failed claim closes the whole connection, so openDevice must be called
					// again before retrying.
					mUsbInterface = null;
					closeDevice();
					ret = UsbErrCode.ACCESS_DENIED;
				}
			} else {
				ret = UsbErrCode.INVALID_PARAMETERS;
			}
		}
		return ret;
	}

	/*! @brief requestUsbPermission
	 *
	 * 	Call this method before starting communication with specified device
	 */
	public UsbErrCode requestUsbPermission(PendingIntent mPermissionIntent, int idVendor, int idProduct) {
		UsbErrCode ret = UsbErrCode.INVALID_ARGUMENT;
		if (mPermissionIntent != null) {
			ret = selectSpecifiedDevice(idVendor, idProduct);
			if (ret == UsbErrCode.NO_ERRORS) {
				if (!mUsbManager.hasPermission(mUsbDevice)) {
					// Send request to user
					mUsbManager.requestPermission(mUsbDevice, mPermissionIntent);
					// NO_ERRORS means the request was dispatched. The answer arrives as a
					// broadcast through mPermissionIntent.
					ret = UsbErrCode.NO_ERRORS;
				} else {
					ret = UsbErrCode.ALREADY_HAS_PERMISSION;
				}
			}
		}
		return ret;
	}

	/*! @brief read data via exclusive EP(Bulk IN)
	 *
	 * 	Receive data from the specified device.
	 * @return the number of bytes received, or a negative value if an error occurs
	 */
	public int readDataOnBulkIn(byte[] buff, int size, int timeoutMillis) {
		int nRet = -1;
		if (size == 0 || buff.length < size) {
			lastErrCode = UsbErrCode.INVALID_PARAMETERS;
		} else if (mUsbInterface == null || mBulkInEndpoint == null) {
			lastErrCode = UsbErrCode.NOT_OPENED;
		} else {
			// Below API 28 the read size is clipped to USB_MAX_BULK_SIZE.
			int size_clip = (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) ? (size > USB_MAX_BULK_SIZE ? USB_MAX_BULK_SIZE : size) : size;
			// The count may be below size. For example, size 50000 on API 27 moves at most 16384
			// bytes, so callers should loop on the returned count.
			int nTransferred = mUsbDevConnect.bulkTransfer(mBulkInEndpoint, buff, size_clip, timeoutMillis);
			if (nTransferred >= 0) {
				nRet = nTransferred;
				lastErrCode = UsbErrCode.NO_ERRORS;
			} else {
				nRet = nTransferred;
				lastErrCode = UsbErrCode.IO_ERROR;
			}
		}
		return nRet;
	}

	/*! @brief send data via exclusive EP(Bulk OUT)
	 *
	 * 	Transmit data to the specified device.
	 * @return the number of bytes sent, or a negative value if an error occurs
	 */
	public int writeDataOnBulkOut(byte[] buff, int size, int timeoutMillis) {
		int nRet = -1;
		// Oversized writes are rejected on every API level rather than clipped, so callers must
		// split data into chunks of 16384 bytes or less.
		if (size > USB_MAX_BULK_SIZE || size <= 0) {
			lastErrCode = UsbErrCode.INVALID_PARAMETERS;
		} else if (mUsbInterface == null || mBulkOutEndpoint == null) {
			lastErrCode = UsbErrCode.NOT_OPENED;
		} else {
			int nTransferred = mUsbDevConnect.bulkTransfer(mBulkOutEndpoint, buff, size, timeoutMillis);
			if (nTransferred >= 0) {
				nRet = nTransferred;
				lastErrCode = UsbErrCode.NO_ERRORS;
			} else {
				nRet = nTransferred;
				lastErrCode = UsbErrCode.IO_ERROR;
			}
		}
		return nRet;
	}

	/*! @brief send a request to the opened device
	 */
	public int sendDeviceRequest (int requestType, int request, int value, int index,
								  byte[] buffer, int length, int timeoutMillis) {
		int nRet = -1;
		// A requestType or length of 0 is rejected, so zero-length control transfers are not
		// possible here.
		if (requestType == 0 || length == 0 || buffer.length < length) {
			lastErrCode = UsbErrCode.INVALID_PARAMETERS;
		} else if (mUsbDevConnect == null) {
			lastErrCode = UsbErrCode.NOT_OPENED;
		} else {
			int nTransferred = mUsbDevConnect.controlTransfer(requestType, request, value, index, buffer, length, timeoutMillis);
			// Unlike the bulk methods, a result of 0 counts as failure here.
			if (nTransferred > 0) {
				nRet = nTransferred;
				lastErrCode = UsbErrCode.NO_ERRORS;
			} else {
				nRet = nTransferred;
				lastErrCode = UsbErrCode.FAILED_TO_TRANSFER;
			}
		}
		return nRet;
	}

	public UsbErrCode setupInterfaceNo(int id) {
		// Only negative values are rejected here. An index beyond the interface count is caught
		// later by openInterface as INVALID_PARAMETERS.
		if (id >= 0) {
			mScannerInterfaceNo = id;
			return UsbErrCode.NO_ERRORS;
		}
		return UsbErrCode.INVALID_PARAMETERS;
	}
}
