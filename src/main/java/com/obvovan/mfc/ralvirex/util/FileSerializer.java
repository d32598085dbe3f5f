/*
 * Gson serializer that writes a File as a JSON object with a single path string, the form
 * FileDeserializer reads back.
 */
package com.obvovan.mfc.ralvirex.util;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.io.File;
import java.lang.reflect.Type;

public final class FileSerializer implements JsonSerializer<Object> {

    @Override
    public JsonElement serialize(Object src, Type typeOfSrc, JsonSerializationContext context) {
        File file = (File) src;
        JsonObject obj = new JsonObject();

        // A null file is written as an empty path, which reads back as File(""); a src that is not
        // a File throws ClassCastException.
        String path = (file == null || file.getPath() == null) ? "" : file.getPath();
        obj.addProperty("path", path);

        return obj;
    }
}
