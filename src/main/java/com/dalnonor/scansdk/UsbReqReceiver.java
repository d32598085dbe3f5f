/*
 * Handles the USB permission broadcast for ACTION_USB_PERMISSION and passes the granted flag on to
 * ScanSDK's shared request state; a missing extra counts as refusal.
 */
package com.dalnonor.scansdk;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.hardware.usb.UsbManager;

public class UsbReqReceiver extends BroadcastReceiver {
	public static final String ACTION_USB_PERMISSION = "com.dalnonor.usblib.USB_PERMISSION";
	private boolean isReceived = false;

	public boolean getReceiverResult() {
		return isReceived;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		if (ACTION_USB_PERMISSION.equals(intent.getAction())) {
			if (intent.getBooleanExtra(UsbManager.EXTRA_PERMISSION_GRANTED, false)) {
				ScanSDK.notifyRequestGranted();
			} else {
				ScanSDK.notifyRequestCanceled();
			}
			isReceived = true;
		} else {
			// Any other action clears the flag, even after an earlier match.
			isReceived = false;
		}
	}
}
