/*
 * Observable Wi-Fi setup contract. It covers scanning for access points, selecting one, setting
 * the SSID and password, connecting and finishing, and it exposes state, the last error, device
 * info and the MAC address. Each default method forwards to an abstract one, so an implementation
 * supplies only the abstract set and both names work.
 */
package com.obvovan.mfc.ralvirex.model.setup;

import android.net.Network;

import com.galbeza.bloomsdk.wlansetup.AuthenticationMethod;
import com.obvovan.mfc.ralvirex.model.error.RalviRexException;

import com.galbeza.bloomsdk.wlansetup.AccessPoint;

import com.galbeza.bloomsdk.wlansetup.waw3.SetupDeviceInfo;
import app.ui.observe.DeviceEvent;

public interface WiFiSetupService extends DeviceEvent {

	public abstract void disconnect();

	public abstract void reset();

	public abstract String getMacAddress();

	public abstract com.galbeza.bloomsdk.wlansetup.EncryptionType[] getEncryptionTypes();

	public abstract boolean getRestoring();

	// The names the Kotlin copy of this contract gave the same members.
	public default String getMac() {
		return getMacAddress();
	}

	/**
	 * Initialization here consists only of binding the given network.
	 */
	public default void initializeService(Network network) {
		bindNetwork(network);
	}

	public default void updateAccessPoints() {
		scanAccessPoints();
	}

	public default void select(AccessPoint accessPoint) {
		selectAccessPoint(accessPoint);
	}

	/**
	 * An override of finishSetup also changes what finish does.
	 */
	public default void finish() {
		finishSetup();
	}

	public abstract AccessPoint[] getAccessPoints();

	public abstract AccessPoint getSelectedAccessPoint();

	public abstract void scanAccessPoints();

	/**
	 * Typed as RalviRexException, the base that WiFiSetupException extends.
	 */
	public abstract RalviRexException getLastError();

	public abstract void selectAccessPoint(AccessPoint accessPoint);

	public abstract String getPassword();

	public abstract void setPassword(String password);

	public abstract void connectToAp();

	public abstract WiFiSetupState getState();

	public abstract void setSsid(String deviceName);

	public abstract String getSsid();

	public abstract AuthenticationMethod[] getAuthenticationMethods();

	public abstract void finishSetup();

	public abstract void restoreConnection();

	public abstract void bindNetwork(Network network);

	public abstract SetupDeviceInfo getSetupDeviceInfo();
}
