package com.obvovan.mfc.ralvirex.model.setup;

import kotlin.jvm.functions.Function2;

import com.galbeza.bloomsdk.wlansetup.waw3.WAW3Control;
import com.galbeza.bloomsdk.wlansetup.waw3.WAW3TimeOutException;
import com.obvovan.mfc.ralvirex.util.WiFiInterface;

import kotlin.Unit;

/**
 * One Function2 class serves two callbacks, selected by kind. Both paths always end by notifying
 * "state".
 */
public final class WiFiSetupFinishHandler implements Function2<Boolean, Exception, Unit> {

	public final WiFiSetupServiceImpl service;
	// 0: access point scan result, otherwise: finish of the setup
	public final int kind;

	public WiFiSetupFinishHandler(final WiFiSetupServiceImpl wifisetupserviceimpl, final int i) {
		kind = i;
		service = wifisetupserviceimpl;
	}

	@Override
	public Unit invoke(Boolean obj, Exception obj1) {
		switch (kind) {
			case 0:
				boolean flag = ((Boolean) obj).booleanValue();
				Exception ex = (Exception) obj1;
				if (flag) {
					// On success, both lists are copied from the controller, and then three keys
					// are notified so observers re-read them.
					WAW3Control setupcontroller = service.wlanSetup;
					service.accessPoints = setupcontroller.getAccessPoints();
					service.authenticationMethods = setupcontroller.getAuthenticationMethods();
					service.notifyObservers("accessPoints");
					service.notifyObservers("authenticationMethods");
					service.notifyObservers("encryptionTypes");
				} else {
					// A timeout becomes WiFiSetupUnknownException. Any other failure becomes a
					// connection failure with code 2.
					service.lastError = ((ex instanceof WAW3TimeOutException) ? new WiFiSetupUnknownException(ex) : new WiFiSetupConnectionFailedException(2, ex));
					service.notifyObservers("lastError");
				}
				// Reached after both success and failure.
				service.state = WiFiSetupState.READY;
				service.notifyObservers("state");
				return Unit.INSTANCE;
			default:
				Exception ex1 = (Exception) obj1;
				// Releases the Wi-Fi interface and closes the session before publishing ABORTED,
				// so observers see ABORTED only after cleanup.
				WiFiInterface.restore();
				service.wlanSetup.getClient().clean();
				service.logger.debug("WiFiSetupServiceImpl::finish().status is ABORTED", null);
				service.state = WiFiSetupState.ABORTED;
				service.notifyObservers("state");
				return Unit.INSTANCE;
		}
	}
}
