package com.galbeza.bloomsdk.onlineconfig;

/**
 * Forwards the version, token and command to ApprovalJobRequest in that order.
 */
public final class JobActionCommand extends ApprovalJobRequest {
	public JobActionCommand(String onlineConfigVersion, String token, String command) {
		super(onlineConfigVersion, token, command);
	}
}
