package com.obvovan.mfc.ralvirex.model.data;

/**
 * Getters take boxed defaults, and getStringArray takes no default.
 */
public interface PreferenceStore {

	Boolean getBoolean(String key, Boolean default_);
	Integer getInteger(String key, Integer default_);
	Long getLong(String key, Long default_);
	String getString(String key, String default_);
	String[] getStringArray(String key);

	void putBoolean(String key, boolean value);
	void putLong(String key, long value);
	void putString(String key, String value);
	/**
	 * Unlike the other setters, this takes the value first and the key second.
	 */
	void putInteger(int value, String key);
	void putStringArray(String key, String[] values);

	void remove(String key);
}
