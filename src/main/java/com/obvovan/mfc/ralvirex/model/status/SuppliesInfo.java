package com.obvovan.mfc.ralvirex.model.status;

import com.galbeza.bloomsdk.status.SuppliesColor;
import com.galbeza.bloomsdk.status.SuppliesStatus;
import com.galbeza.bloomsdk.status.SuppliesType;

public final class SuppliesInfo {

	public final SuppliesType type;
	/**
	 * Holds the caller's array reference exactly as passed in.
	 */
	public final SuppliesColor colors[];
	public final SuppliesStatus status;
	public final CartridgeCountMode countMode;
	public final Boolean enabled;

	public SuppliesInfo(SuppliesType suppliestype, SuppliesColor suppliescolor[], SuppliesStatus suppliesstatus, CartridgeCountMode cartridgecountmode, Boolean boolean1) {
		type = suppliestype;
		colors = suppliescolor;
		status = suppliesstatus;
		countMode = cartridgecountmode;
		enabled = boolean1;
	}

	// Bits of i mark the arguments that fall back to null
	public SuppliesInfo(SuppliesType suppliestype, SuppliesColor suppliescolor[], Boolean boolean1, int i) {
		// Bit 1 nulls type, bit 2 colors and bit 0x10 enabled. status and countMode are always
		// null through this constructor.
		this(((i & 1) != 0) ? null : suppliestype, ((i & 2) != 0) ? null : suppliescolor, null, null, ((i & 0x10) != 0) ? null : boolean1);
	}

	public SuppliesInfo() {
		// 31 = 0x1F covers bits 1, 2 and 0x10, so all five fields end up null.
		this(null, null, null, 31);
	}
}
