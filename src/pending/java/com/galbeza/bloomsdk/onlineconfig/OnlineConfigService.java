/*
 * Contract for an online config connection identified by id and address, exposing its
 * InitializationState. Connect, disconnect and refresh each report through a callback that
 * receives a Boolean and an Exception. setRemoteConfig installs the ScanSwitchCallback.
 */
package com.galbeza.bloomsdk.onlineconfig;

import com.obvovan.mfc.ralvirex.model.remote.ScanSwitchCallback;

import functions.BinaryFunction;
import types.Unit;

public interface OnlineConfigService {

	String getId();
	String getAddress();
	InitializationState getState();

	void connect(BinaryFunction<? super Boolean, ? super Exception, Unit> fn);

	void disconnect(BinaryFunction<? super Boolean, ? super Exception, Unit> fn);

	void refresh(BinaryFunction<? super Boolean, ? super Exception, Unit> fn);

	void setRemoteConfig(ScanSwitchCallback remoteConfigCallback);
}
