package com.obvovan.mfc.ralvirex.model.status;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import kotlin.Unit;

/**
 * One Function2 shared by several callbacks: kind 0 turns a device's answer to a password check
 * into an AuthPasswordResult for the callback held as target.
 */
public final class StatusCallbackHandler implements Function2 {

	public final int kind;
	public final Object target;

	public StatusCallbackHandler(Object target, int kind) {
		this.kind = kind;
		this.target = target;
	}

	@Override
	public Object invoke(Object status, Object error) {
		switch (kind) {
			case 0:
				Function1 callback = (Function1) target;
				Integer statusCode = (Integer) status;
				Exception ex = (Exception) error;

				AuthPasswordResult result;
				// Only statuses 0, 5 and 401 are recognised. A null or any other status maps to
				// FAILURE, whatever the exception.
				if (statusCode != null && statusCode == 0) {
					result = AuthPasswordResult.SUCCESS;
				} else if (statusCode != null && statusCode == 5) {
					result = AuthPasswordResult.INIT_PASS;
				} else if (statusCode != null && statusCode == 401) {
					result = AuthPasswordResult.WRONG_PASSWORD;
				} else {
					result = AuthPasswordResult.FAILURE;
				}
				callback.invoke(result);
				return Unit.INSTANCE;

			default:
				// Kinds other than 0 are selected by no code here; they wait in StatusCallbackHandlerUnused.java.
				return Unit.INSTANCE;
		}
	}

}
