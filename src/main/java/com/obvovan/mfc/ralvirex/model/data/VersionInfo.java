/*
 * Exposes a name string and a version string through two getters.
 */
package com.obvovan.mfc.ralvirex.model.data;

public interface VersionInfo {

	String getName();
	String getVersion();
}
