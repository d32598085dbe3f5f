/*
 * Two string checks: isValid tests an input, and isAllowed tests an entry.
 */
package com.obvovan.mfc.ralvirex.model.data;

public interface Validator {

	boolean isValid(String input);
	boolean isAllowed(String entry);
}
