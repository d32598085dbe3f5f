package com.galbeza.bloomsdk.onlineconfig;

/**
 * A request that passes the token, config and version to ApprovalJobRequest.
 */
public final class CreateJobCommand extends ApprovalJobRequest {
	public CreateJobCommand(String token, String config, String version) {
		super(token, config, version);
	}
}
