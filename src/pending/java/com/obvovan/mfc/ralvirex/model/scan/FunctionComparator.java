/*
 * Adapts the Function2 comparison of PushScanTypeComparator to java.util.Comparator, for use with
 * sorting APIs.
 */
package com.obvovan.mfc.ralvirex.model.scan;

import java.util.Comparator;

public final class FunctionComparator implements Comparator {

	public final PushScanTypeComparator delegate;


	public FunctionComparator(PushScanTypeComparator comparator) {
		delegate = comparator;
	}

	@Override
	public final int compare(Object obj, Object obj1) {
		// The delegate returns a boxed Integer, so the Number cast and intValue pass its sign
		// through unchanged.
		return ((Number) delegate.invoke(obj, obj1)).intValue();
	}
}
