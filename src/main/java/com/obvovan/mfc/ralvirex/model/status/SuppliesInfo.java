/*
 * Immutable supplies description: type, colors, status, count mode and an enabled flag, each of
 * which may be null.
 */
package com.obvovan.mfc.ralvirex.model.status;

import com.galbeza.bloomsdk.status.SuppliesColor;
import com.galbeza.bloomsdk.status.SuppliesStatus;
import com.galbeza.bloomsdk.status.SuppliesType;

public final class SuppliesInfo {

	public final SuppliesType type;
	public final SuppliesColor colors[];
	public final SuppliesStatus status;
	public final CartridgeCountMode countMode;
	public final Boolean enabled;

	public SuppliesInfo(SuppliesType type, SuppliesColor colors[], SuppliesStatus status, CartridgeCountMode countMode, Boolean enabled) {
		this.type = type;
		this.colors = colors;
		this.status = status;
		this.countMode = countMode;
		this.enabled = enabled;
	}

	// Bits of nullMask mark the arguments that fall back to null
	public SuppliesInfo(SuppliesType type, SuppliesColor colors[], Boolean enabled, int nullMask) {
		// Bit 1 clears type, bit 2 clears colors and bit 0x10 clears enabled. Status and countMode
		// are always null through this path, and bits 4 and 8 change nothing.
		this(((nullMask & 1) != 0) ? null : type, ((nullMask & 2) != 0) ? null : colors, null, null, ((nullMask & 0x10) != 0) ? null : enabled);
	}

	public SuppliesInfo() {
		// Mask 31 is binary 11111, so 31&1, 31&2 and 31&0x10 are all non-zero and every field ends
		// up null.
		this(null, null, null, 31);
	}
}
