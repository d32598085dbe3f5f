/*
 * Gson type token that keeps List<String> available at runtime despite erasure.
 */
package com.obvovan.mfc.ralvirex.util;

import com.google.gson.reflect.TypeToken;

import java.util.List;

public final class StringListTypeToken extends TypeToken<List<String>> {
}
