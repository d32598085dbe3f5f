/*
 * A checked exception carrying three identifying numbers set at construction, plus an optional
 * data object that only setData fills in. Its toString prints the numbers after the class name and
 * leaves out the message.
 */
package com.galbeza.bloomsdk.device;

public class DeviceException extends Exception {
	/**
	 * This is the single shared instance; the private Companion constructor allows no others.
	 */
	public static final Companion Companion = new Companion();

	private final byte functionId;
	private final byte locationId;
	private final int value;
	private Object data;

	/**
	 * locationId comes before functionId here, while toString prints functionId first.
	 */
	public DeviceException(String message, byte locationId, byte functionId, int value, Exception cause) {
		super(message, cause);
		this.functionId = functionId;
		this.locationId = locationId;
		this.value = value;
	}

	public static final class Companion {
		private Companion() {
		}
	}

	/**
	 * Static; it always returns 0.
	 */
	public static final byte getID_DEVICE() {
		return (byte) 0;
	}

	public final Object getData() {
		return this.data;
	}

	public final byte getFunctionId() {
		return this.functionId;
	}

	public final byte getLocationId() {
		return this.locationId;
	}

	public final int getValue() {
		return this.value;
	}

	public final void setData(Object data) {
		this.data = data;
	}

	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder();
		// Produces the class name, then " (functionId, locationId, value)".
		sb.append(getClass().getName()).append(" (").append(this.functionId).append(", ").append(this.locationId).append(
				", ");
		return sb.append(this.value).append(')').toString();
	}
}
