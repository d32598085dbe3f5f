/*
 * Contract for reading and resetting a device's reminder data, plus a suspending check of whether
 * a reminder is due.
 */
package com.obvovan.mfc.ralvirex.model.remote.bplusservice;

import com.galbeza.bloomsdk.device.Device;

import kotlin.coroutines.Continuation;

public abstract interface BplusRemindService {

	public abstract BplusRemindInfo getRemindInfo(Device device);

	public abstract void resetRemind(Device device);

	/**
	 * This is the Kotlin suspend shape: the return value is either the Boolean or the suspension
	 * marker, and in the second case the Boolean arrives later through the Continuation.
	 */
	public abstract Object isRemindRequired(Device device, Continuation<? super Boolean> continuation);
}
