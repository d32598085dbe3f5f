/*
 * Callback chain for joining a device to an access point. A kind-0 instance receives the connect
 * result; on success it starts updateSetupDeviceInfo with a kind-1 instance, which then publishes
 * the device info and starts completion. Each failure either records lastError and returns the
 * service to READY, or records connectionFailure and disconnects.
 */
package com.obvovan.mfc.ralvirex.model.setup;

import kotlin.jvm.functions.Function2;

import com.galbeza.bloomsdk.wlansetup.waw3.WAW3Control;
import com.galbeza.bloomsdk.wlansetup.waw3.WAW3AccessPointNotFoundException;
import com.galbeza.bloomsdk.wlansetup.waw3.WAW3AssociationFailException;
import com.galbeza.bloomsdk.wlansetup.waw3.WAW3TimeOutException;
import com.galbeza.bloomsdk.wlansetup.waw3.WAW3WrongPasswordException;

import app.callbacks.MultiCaseFunction;

import kotlin.Unit;

public final class WiFiSetupConnectHandler implements Function2<Boolean, Exception, Unit> {

	public final WiFiSetupServiceImpl service;
	// 0: result of the access point connection, otherwise: result of the device info update
	public final int kind;

	public WiFiSetupConnectHandler(final WiFiSetupServiceImpl service, final int kind) {
		this.kind = kind;
		this.service = service;
	}

	@Override
	public final Unit invoke(Boolean success, Exception exception) {
		switch (kind) {
			case 0:
				if (success) {
					service.wlanSetup.updateSetupDeviceInfo(new WiFiSetupConnectHandler(service, 1));
				} else {
					// Known WAW3 failures map to setup exceptions. A timeout becomes
					// WiFiSetupUnknownException rather than a type of its own.
					if (exception instanceof WAW3TimeOutException) {
						service.lastError = new WiFiSetupUnknownException(exception);
					} else if (exception instanceof WAW3WrongPasswordException) {
						service.lastError = new WiFiSetupWrongPasswordException(exception);
					} else if (exception instanceof WAW3AccessPointNotFoundException) {
						service.lastError = new WiFiSetupNoApFoundException(exception);
					} else if (exception instanceof WAW3AssociationFailException) {
						service.lastError = new WiFiSetupApConnectionFailedException(exception);
					} else {
						// Any other exception goes to connectionFailure with code 3 and ends the
						// session. Kind 1 uses code 4 on the same path, so the code shows which
						// step failed.
						service.connectionFailure = new WiFiSetupConnectionFailedException(3, exception);
						service.logger.debug("WiFiSetupServiceImpl::connectToAp().connect is fail", null);
						service.disconnect();
					}
					// This block runs whenever lastError is non-null after the branch above.
					// Observers hear about lastError before state becomes READY.
					if (service.lastError != null) {
						service.notifyObservers("lastError");
						service.state = WiFiSetupState.READY;
						service.notifyObservers("state");
					}
				}
				return Unit.INSTANCE;
			default:
				// Every kind other than 0 takes this branch.
				WAW3Control wlanSetup = service.wlanSetup;
				if (success) {
					// Network info is published before the completion starts; the completion reports
					// to a MultiCaseFunction with case 2.
					service.setupDeviceInfo = wlanSetup.getSetupDeviceInfo();
					service.notifyObservers("setupDeviceInfo");
					wlanSetup.complete((done, error) -> { new MultiCaseFunction(service, 2).invoke(done, error); return Unit.INSTANCE; });
				} else {
					service.connectionFailure = new WiFiSetupConnectionFailedException(4, exception);
					service.logger.debug("WiFiSetupServiceImpl::connectToAp().updateSetupDeviceInfo is fail", null);
					service.disconnect();
				}
				return Unit.INSTANCE;
		}
	}
}
