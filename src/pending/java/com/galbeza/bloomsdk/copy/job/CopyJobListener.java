/*
 * Reports a CopyJobImpl's outcome: either done or failed with a CopyException.
 */
package com.galbeza.bloomsdk.copy.job;

import com.galbeza.bloomsdk.copy.CopyException;

public interface CopyJobListener {

	void onJobDone(CopyJobImpl job);

	void onJobFailed(CopyJobImpl job, CopyException exception);
}
