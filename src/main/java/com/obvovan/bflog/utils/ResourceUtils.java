/*
 * Reads settings from a properties file at a given path through loadProperties, either as a single
 * value by key or as the set of "default."-prefixed entries with the prefix removed. Each public
 * call loads the file again; the class cannot be instantiated.
 */
package com.obvovan.bflog.utils;

import com.obvovan.bflog.adapter.utils.AdaptedResourceUtils;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

public final class ResourceUtils
{
    /**
     * 設定値のデフォルトのキーの接頭辞
     */
    private final static String DEFAULT_PREFIX = "default.";

    /**
     * インスタンス化を禁止する。
     */
    private ResourceUtils()
    {

    }

    /**
     * 指定された設定ファイルパスからプロパティファイルをロードし、設定値のデフォルトをMapとして取得する。
     *
     * @param path 設定ファイルのフルパス
     * @return 設定値のデフォルト
     * @throws IOException
     */
    public static Map<String, String> getDefalutValuesForLog(String path) throws IOException
    {
        Properties values = loadProperties(path);

        Map<String, String> result = new HashMap<String, String>();

        for (Map.Entry<Object, Object> entry : values.entrySet())
        {
            String key = entry.getKey().toString();
            String value = entry.getValue().toString();

            // Keys without the prefix are dropped: "default.app=x" becomes "app" = "x", while
            // "app=y" is ignored.
            if (key.startsWith(DEFAULT_PREFIX))
                result.put(key.replaceFirst(DEFAULT_PREFIX, ""), value);
        }

        return result;
    }

    public static String getStringProperty(String path, String key) throws IOException
    {
        // Properties.getProperty returns null when the key is absent.
        return loadProperties(path).getProperty(key);
    }

    private static Properties loadProperties(String path) throws IOException
    {
        return AdaptedResourceUtils.loadProperties(path);
    }
}
