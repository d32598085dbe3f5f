/*
 * Immutable pair of a reminder count and a number of elapsed days. Equality and hashing both use
 * the two fields, so two instances holding the same pair can stand in for each other as map or set
 * keys.
 */
package com.obvovan.mfc.ralvirex.model.remote.bplusservice;

public final class BplusRemindInfo {

	public final int count;
	public final int elapsedDays;

	public BplusRemindInfo(int count, int elapsedDays) {
		this.count = count;
		this.elapsedDays = elapsedDays;
	}

	@Override
	public final String toString() {
		return (new StringBuilder()).append("BplusRemindInfo(count=").append(count).append(", elapsedDays=").append(elapsedDays).append(')').toString();
	}

	@Override
	public final boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}
		if (!(obj instanceof BplusRemindInfo)) {
			return false;
		}
		BplusRemindInfo other = (BplusRemindInfo) obj;
		if (count != other.count) {
			return false;
		}
		if (elapsedDays != other.elapsedDays) {
			return false;
		} else {
			return true;
		}
	}

	@Override
	public final int hashCode() {
		// Combines the two fields as count*31 + elapsedDays. For example, count 2 and elapsedDays
		// 5 give 62 + 5 = 67.
		return (Integer.hashCode(count) * 31) + Integer.hashCode(elapsedDays);
	}
}
