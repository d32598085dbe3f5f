/*
 * Orders DownloadEntry objects by the ordinal of their type, with earlier enum constants first.
 */
package com.obvovan.mfc.ralvirex.model.scan;

import kotlin.jvm.functions.Function2;

public final class PushScanTypeComparator implements Function2 {

	public PushScanTypeComparator() {
	}

	@Override
	public final Object invoke(Object obj, Object obj1) {
		// This is the difference of the ordinals: ordinals 1 and 3 give -2, so the first entry
		// sorts ahead, and equal types give 0. Arguments that are not DownloadEntry throw
		// ClassCastException.
		return Integer.valueOf(((PushScanDownloaderImpl.DownloadEntry) obj).type.ordinal() - ((PushScanDownloaderImpl.DownloadEntry) obj1).type.ordinal());
	}
}
