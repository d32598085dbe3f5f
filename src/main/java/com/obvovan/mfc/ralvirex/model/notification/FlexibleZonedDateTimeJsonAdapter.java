/*
 * Gson adapter that maps FlexibleZonedDateTime to and from a JSON string. deserialize reads the
 * element as a string primitive, parses it with CommonUtils.parseDateTime and returns the parsed
 * value. serialize writes the value's toIsoString form as a primitive.
 */
package com.obvovan.mfc.ralvirex.model.notification;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import app.util2.CommonUtils;

import java.lang.reflect.Type;

public final class FlexibleZonedDateTimeJsonAdapter implements JsonSerializer<FlexibleZonedDateTime>, JsonDeserializer<FlexibleZonedDateTime> {

    @Override
    public final FlexibleZonedDateTime deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
        String dateStr = null;
        if (json != null) {
            // Gson's getAsJsonPrimitive throws IllegalStateException for objects, arrays and
            // JsonNull, so only string-like primitives get past this point.
            JsonPrimitive jsonPrimitive = json.getAsJsonPrimitive();
            if (jsonPrimitive != null) {
                dateStr = jsonPrimitive.getAsString();
            }
        }

        if (dateStr != null) {
            FlexibleZonedDateTime flexibleDateTime = CommonUtils.parseDateTime(dateStr);
            if (flexibleDateTime != null) {
                return flexibleDateTime;
            }
        }

        // Reached both when no string could be read and when parseDateTime returns null, so an
        // unparseable string also ends up here.
        throw new JsonParseException("FlexibleDateTime string is null");
    }

    @Override
    public final JsonElement serialize(FlexibleZonedDateTime src, Type typeOfSrc, JsonSerializationContext context) {
        String dateTimeString = null;
        if (src != null) {
            dateTimeString = src.toIsoString();
        }
        return new JsonPrimitive(dateTimeString);
    }
}
