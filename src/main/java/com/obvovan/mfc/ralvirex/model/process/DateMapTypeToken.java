/*
 * Gson type token that keeps the generic type Map<String, Date>.
 */
package com.obvovan.mfc.ralvirex.model.process;

import com.google.gson.reflect.TypeToken;

import java.util.Date;
import java.util.Map;

public final class DateMapTypeToken extends TypeToken<Map<String, Date>> {
}
