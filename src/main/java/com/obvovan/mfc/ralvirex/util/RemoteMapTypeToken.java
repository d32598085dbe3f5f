/*
 * Gson type token that keeps the generic type Map<String, LinkStatus> available at runtime for
 * deserialization.
 */
package com.obvovan.mfc.ralvirex.util;

import com.obvovan.mfc.ralvirex.model.remote.LinkStatus;
import com.google.gson.reflect.TypeToken;

import java.util.Map;

public final class RemoteMapTypeToken extends TypeToken<Map<String, LinkStatus>> {
}
