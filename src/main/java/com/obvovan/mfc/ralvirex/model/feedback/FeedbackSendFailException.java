/*
 * Feedback send error: a FeedbackException built from a fixed message and byte code 1.
 */
package com.obvovan.mfc.ralvirex.model.feedback;

public final class FeedbackSendFailException extends FeedbackException {

	public FeedbackSendFailException() {
		super("Sending feedback failed", (byte) 1);
	}
}
