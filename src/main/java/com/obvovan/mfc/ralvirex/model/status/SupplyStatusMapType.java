/*
 * TypeToken subclass that keeps Map<String, DeviceStatusSnapshot> at runtime, so Gson can build
 * that map from JSON.
 */
package com.obvovan.mfc.ralvirex.model.status;

import com.google.gson.reflect.TypeToken;

import java.util.Map;

public final class SupplyStatusMapType extends TypeToken<Map<String, DeviceStatusSnapshot>> {
}
