/*
 * Holds six model-name prefix strings, in a fixed order, in one public static array.
 */
package com.obvovan.mfc.ralvirex.model.data.device;

public final class DeviceModels {

	public static final String[] modelPrefixes = new String[]{"PC-FAX", "Brother PT", "Brother QL", "Brother RJ", "Brother TD", "Brother SP"};
}
