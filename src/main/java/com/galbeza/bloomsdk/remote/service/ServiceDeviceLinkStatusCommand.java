/*
 * Parses a device link status reply for a service command. copyResult copies the HTTP status code
 * into the inherited statusCode and only on 200 builds a Gson instance. That instance's adapter
 * turns each JSON number for DeviceLinkStatusResponse.Result into the constant with that ordinal,
 * and the parsed body is stored in linkStatus. Any failure while parsing is printed and swallowed.
 */
package com.galbeza.bloomsdk.remote.service;

import app.config.ServiceCommand;

import app.uri.HttpResponse;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;

import java.lang.reflect.Type;
import java.util.Map;
import java.util.NoSuchElementException;

import kotlin.Pair;

public final class ServiceDeviceLinkStatusCommand extends ServiceCommand {
    /**
     * Non-200 replies and failed parses leave this field as it was, so it may still be null or
     * hold an earlier result.
     */
    public DeviceLinkStatusResponse linkStatus;

    @Override
    public final void copyResult(HttpResponse response) {
        statusCode = response.statusCode;
        if (statusCode == 200) {
            try {
                Gson gson = new GsonBuilder()
                        .registerTypeAdapter(DeviceLinkStatusResponse.Result.class, new JsonDeserializer() {
                            // Maps the numeric value to the Result constant with that ordinal
                            @Override
                            public Object deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
                                // A null element picks ordinal 0, so, for example, JSON 2 picks
                                // the third declared constant.
                                int ordinal = json != null ? json.getAsInt() : 0;
                                for (DeviceLinkStatusResponse.Result result : DeviceLinkStatusResponse.Result.values()) {
                                    if (result.ordinal() == ordinal) {
                                        return result;
                                    }
                                }
                                // Out-of-range numbers such as -1 land here and end up in the
                                // catch below.
                                throw new NoSuchElementException("Array contains no element matching the predicate.");
                            }
                        })
                        .create();
                linkStatus = gson.fromJson(response.getBody(), DeviceLinkStatusResponse.class);
            } catch (Exception err) {
                err.printStackTrace();
            }
        }
    }

    public ServiceDeviceLinkStatusCommand(Map headers, Pair clientCredential, String method, String path, String body, String contentType) {
        super(headers, clientCredential, method, path, body, contentType);
    }
}
