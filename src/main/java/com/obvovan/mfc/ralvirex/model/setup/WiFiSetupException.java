/*
 * Base for Wi-Fi setup errors: an empty message, a caller-chosen category and code, the cause
 * kept, and a fixed third value of 9.
 */
package com.obvovan.mfc.ralvirex.model.setup;

import com.obvovan.mfc.ralvirex.model.error.RalviRexException;

public class WiFiSetupException extends RalviRexException {

	public WiFiSetupException(byte errCategory, int errCode, Exception ex) {
		super("", errCategory, (byte) 9, errCode, ex);
	}
}
