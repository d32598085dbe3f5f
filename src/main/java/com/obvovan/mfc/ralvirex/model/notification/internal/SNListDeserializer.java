/*
 * Turns a JSON string value that itself holds JSON into an SnList by parsing that inner text a
 * second time. A null element or a null string gives an empty SnList.
 */
package com.obvovan.mfc.ralvirex.model.notification.internal;

import com.obvovan.mfc.ralvirex.util.SerializeUtil;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;

import java.lang.reflect.Type;

import kotlin.collections.EmptyList;

public final class SNListDeserializer implements JsonDeserializer<SnList> {
    @Override
    public SnList deserialize(final JsonElement json, final Type typeOfT, final JsonDeserializationContext context) {
        if (json != null) {
            String deviceSnListJsonStr = json.getAsString();
            if (deviceSnListJsonStr != null) {
                // The element's text is parsed as its own JSON document, so the field must hold a
                // quoted JSON string, not an object.
                return SerializeUtil.createGson().fromJson(deviceSnListJsonStr, SnList.class);
            }
        }
        return new SnList(EmptyList.INSTANCE);
    }
}
