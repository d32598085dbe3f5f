/*
 * Writes a SendDate as a UTC timestamp ending in a literal "+00:00", or as an empty string when it
 * is null.
 */
package com.obvovan.mfc.ralvirex.model.notification.internal;

import com.google.gson.JsonElement;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.TimeZone;

public final class SendDateSerializer implements JsonSerializer<SendDate> {

    @Override
    public JsonElement serialize(SendDate src, Type typeOfSrc, JsonSerializationContext context) {
        // A new formatter is made on each call because SimpleDateFormat is not thread-safe and so
        // is not shared.
        DateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss+00:00", Locale.US);
        // UTC makes the literal suffix true. For example, epoch 0 becomes
        // 1970-01-01T00:00:00+00:00.
        simpleDateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
        String str = src == null ? "" : simpleDateFormat.format(src);
        return new JsonPrimitive(str);
    }
}
