/*
 * A string key-value store with put, get and remove by key.
 */
package com.galbeza.bloomsdk.device;

public interface DeviceStore {

	void put(String key, String value);
	String get(String key);
	void remove(String key);
}
