/*
 * Subclassing TypeToken keeps the generic type HashMap<String, OnlineServiceInfo[]> at runtime, so
 * Gson can build that map.
 */
package com.obvovan.mfc.ralvirex.model.status;

import com.google.gson.reflect.TypeToken;

import java.util.HashMap;

public final class OnlineServiceInfoMapType extends TypeToken<HashMap<String, OnlineServiceInfo[]>> {
}
