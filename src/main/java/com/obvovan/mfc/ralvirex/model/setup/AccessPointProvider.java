/*
 * Contract returning access points as ConnectionSettings arrays through two getters, one of them
 * the cached variant.
 */
package com.obvovan.mfc.ralvirex.model.setup;

import com.galbeza.bloomsdk.wlansetup.ConnectionSettings;

public interface AccessPointProvider {

	public abstract ConnectionSettings[] getAccessPoints();

	public abstract ConnectionSettings[] getCachedAccessPoints();
}
