/*
 * Holds one public, mutable flag, enabled, which starts as true.
 */
package com.obvovan.mfc.ralvirex.model.copy;

public class CopyFlag {

	public boolean enabled = true;
}
