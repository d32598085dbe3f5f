package com.galbeza.bloomsdk.onlineconfig;

/**
 * A request that passes the token and version to ApprovalJobRequest.
 */
public final class StatusCheckCommand extends ApprovalJobRequest {
	public StatusCheckCommand(String token, String version) {
		super(token, version);
	}
}
