/*
 * String key-value store that puts one pair at a time or returns everything as a raw
 * LinkedHashMap.
 */
package com.obvovan.mfc.ralvirex.model.data;

import java.util.LinkedHashMap;

public interface KeyValueStore {

	void put(String key, String value);
	LinkedHashMap getAll();
}
