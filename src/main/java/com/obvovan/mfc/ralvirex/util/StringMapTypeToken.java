/*
 * Gson type token that keeps Map<String, String> available at runtime for deserialization.
 */
package com.obvovan.mfc.ralvirex.util;

import com.google.gson.reflect.TypeToken;

import java.util.Map;

public final class StringMapTypeToken extends TypeToken<Map<String, String>> {
}
