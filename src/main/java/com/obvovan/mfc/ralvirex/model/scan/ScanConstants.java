/*
 * A final class with no members, so it carries nothing at runtime.
 */
package com.obvovan.mfc.ralvirex.model.scan;

public final class ScanConstants {
}
