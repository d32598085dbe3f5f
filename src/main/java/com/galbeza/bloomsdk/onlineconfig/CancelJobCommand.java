package com.galbeza.bloomsdk.onlineconfig;

/**
 * A request that passes the token and version to ApprovalJobRequest.
 */
public final class CancelJobCommand extends ApprovalJobRequest {
	public CancelJobCommand(String token, String version) {
		super(token, version);
	}
}
