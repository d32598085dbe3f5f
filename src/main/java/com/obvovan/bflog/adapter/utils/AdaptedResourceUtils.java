/*
 * Loads a properties file from the app's assets through the asset manager that BfloggerBridge
 * supplies, and can read a single key from it.
 */
package com.obvovan.bflog.adapter.utils;

import com.obvovan.bflog.adapter.impl.BfloggerBridge;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

/**
 * Reads the logger's properties files from the application's assets.
 */
public final class AdaptedResourceUtils {
    private AdaptedResourceUtils() {
    }

    public static Properties loadProperties(String path) throws IOException {
        Properties properties = new Properties();
        InputStream in = BfloggerBridge.getAssetManager().open(path);
        try {
            properties.load(in);
        } finally {
            // The stream is closed even when load throws, and that IOException still reaches the
            // caller.
            in.close();
        }
        return properties;
    }

    public static String getStringProperty(String path, String key) throws IOException {
        // The whole file is loaded again on each call; a key that is absent gives null.
        return loadProperties(path).getProperty(key);
    }
}
