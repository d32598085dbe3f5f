/*
 * Two completion callbacks, one for the access-point scan and one for ending setup. Both write the
 * shared WiFiSetupServiceImpl fields and announce each changed property by name to its observers.
 */
package com.obvovan.mfc.ralvirex.model.setup;

import kotlin.jvm.functions.Function2;

import com.galbeza.bloomsdk.wlansetup.waw3.WAW3Control;
import com.galbeza.bloomsdk.wlansetup.waw3.WAW3TimeOutException;
import com.obvovan.mfc.ralvirex.util.WiFiInterface;

import kotlin.Unit;

public final class WiFiSetupFinishHandler implements Function2<Boolean, Exception, Unit> {

	public final WiFiSetupServiceImpl service;
	// 0: access point scan result, otherwise: finish of the setup
	public final int kind;

	public WiFiSetupFinishHandler(final WiFiSetupServiceImpl service, final int kind) {
		this.kind = kind;
		this.service = service;
	}

	@Override
	public Unit invoke(Boolean success, Exception exception) {
		switch (kind) {
			case 0:
				if (success) {
					WAW3Control wlanSetup = service.wlanSetup;
					// Copies the scanned lists from WAW3Control into the service. Observers of
					// encryptionTypes are notified along with the other two.
					service.accessPoints = wlanSetup.getAccessPoints();
					service.authenticationMethods = wlanSetup.getAuthenticationMethods();
					service.notifyObservers("accessPoints");
					service.notifyObservers("authenticationMethods");
					service.notifyObservers("encryptionTypes");
				} else {
					// A timeout becomes WiFiSetupUnknownException. Every other failure becomes a
					// connection failure with code 2, next to codes 3 and 4 used by
					// WiFiSetupConnectHandler.
					service.lastError = ((exception instanceof WAW3TimeOutException) ? new WiFiSetupUnknownException(exception) : new WiFiSetupConnectionFailedException(2, exception));
					service.notifyObservers("lastError");
				}
				// This runs after both outcomes, so the state returns to READY whether or not the
				// scan succeeded.
				service.state = WiFiSetupState.READY;
				service.notifyObservers("state");
				return Unit.INSTANCE;
			default:
				// The Wi-Fi interface is restored and the client cleaned before state becomes
				// ABORTED, so observers reacting to ABORTED find both already done.
				WiFiInterface.restore();
				service.wlanSetup.getClient().clean();
				service.logger.debug("WiFiSetupServiceImpl::finish().status is ABORTED", null);
				service.state = WiFiSetupState.ABORTED;
				service.notifyObservers("state");
				return Unit.INSTANCE;
		}
	}
}
