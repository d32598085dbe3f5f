/*
 * Gson deserializer that turns a JSON object holding a string path property back into a
 * java.io.File, reading the form FileSerializer writes.
 */
package com.obvovan.mfc.ralvirex.util;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.File;
import java.lang.reflect.Type;

public final class FileDeserializer implements JsonDeserializer<Object> {

    @Override
    public Object deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
        if (json == null) {
            throw new NullPointerException("json is null");
        }
        JsonObject jsonObject = json.getAsJsonObject();
        // An object without path yields File("") rather than null; a JSON element that is not an
        // object throws from getAsJsonObject.
        if (!jsonObject.has("path")) {
            return new File("");
        }

        String path = jsonObject.get("path").getAsString();
        return new File(path);
    }
}
