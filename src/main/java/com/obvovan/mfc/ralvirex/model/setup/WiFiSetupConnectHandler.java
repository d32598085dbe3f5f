package com.obvovan.mfc.ralvirex.model.setup;

import kotlin.jvm.functions.Function2;

import com.galbeza.bloomsdk.wlansetup.waw3.WAW3Control;
import com.galbeza.bloomsdk.wlansetup.waw3.WAW3AccessPointNotFoundException;
import com.galbeza.bloomsdk.wlansetup.waw3.WAW3AssociationFailException;
import com.galbeza.bloomsdk.wlansetup.waw3.WAW3TimeOutException;
import com.galbeza.bloomsdk.wlansetup.waw3.WAW3WrongPasswordException;

import app.callbacks.MultiCaseFunction;

import kotlin.Unit;

/**
 * Kind 0 handles the access point connection result. On success it chains a kind 1 handler for the
 * device info update, which then starts a scan.
 */
public final class WiFiSetupConnectHandler implements Function2<Boolean, Exception, Unit> {

	public final WiFiSetupServiceImpl service;
	// 0: result of the access point connection, otherwise: result of the device info update
	public final int kind;

	public WiFiSetupConnectHandler(final WiFiSetupServiceImpl wifisetupserviceimpl, final int i) {
		this.kind = i;
		this.service = wifisetupserviceimpl;
	}

	@Override
	public final Unit invoke(Boolean obj, Exception obj1) {
		switch (kind) {
			case 0:
				boolean flag = ((Boolean) obj).booleanValue();
				Exception ex = (Exception) obj1;
				if (flag) {
					// Success leaves state unchanged here. The next stage is armed by registering
					// a kind 1 handler as the setup callback.
					service.wlanSetup.updateSetupDeviceInfo(new WiFiSetupConnectHandler(service, 1));
				} else {
					// Recognised failures map to specific lastError types and return the service
					// to READY.
					if (ex instanceof WAW3TimeOutException) {
						service.lastError = new WiFiSetupUnknownException(ex);
					} else if (ex instanceof WAW3WrongPasswordException) {
						service.lastError = new WiFiSetupWrongPasswordException(ex);
					} else if (ex instanceof WAW3AccessPointNotFoundException) {
						service.lastError = new WiFiSetupNoApFoundException(ex);
					} else if (ex instanceof WAW3AssociationFailException) {
						service.lastError = new WiFiSetupApConnectionFailedException(ex);
					} else {
						// Any other failure sets connectionFailure with code 3 and disconnects
						// instead; lastError is not assigned on this path.
						service.connectionFailure = new WiFiSetupConnectionFailedException(3, ex);
						service.logger.debug("WiFiSetupServiceImpl::connectToAp().connect is fail", null);
						service.disconnect();
					}
					// Every recognised failure sets lastError, so it always passes this check.
					if (service.lastError != null) {
						service.notifyObservers("lastError");
						service.state = WiFiSetupState.READY;
						service.notifyObservers("state");
					}
				}
				return Unit.INSTANCE;
			default:
				WAW3Control setupcontroller = service.wlanSetup;
				boolean flag1 = ((Boolean) obj).booleanValue();
				Exception ex1 = (Exception) obj1;
				if (flag1) {
					// Network info is published before the completion starts; the completion reports
					// to a MultiCaseFunction with case 2.
					service.setupDeviceInfo = setupcontroller.getSetupDeviceInfo();
					service.notifyObservers("setupDeviceInfo");
					setupcontroller.complete((done, error) -> { new MultiCaseFunction(service, 2).invoke(done, error); return Unit.INSTANCE; });
				} else {
					// Code 4 marks a failed device info update, distinct from code 3 for a failed
					// connection.
					service.connectionFailure = new WiFiSetupConnectionFailedException(4, ex1);
					service.logger.debug("WiFiSetupServiceImpl::connectToAp().updateSetupDeviceInfo is fail", null);
					service.disconnect();
				}
				return Unit.INSTANCE;
		}
	}
}
