/*
 * Declares get, set and reset of a SessionConfig, plus a title setter and a readiness check.
 */
package com.obvovan.mfc.ralvirex.model.data;

public interface ConfigStore {

	void setTitle(String title);
	SessionConfig getValue();
	void setValue(SessionConfig config);
	void reset();
	boolean isReady();
}
