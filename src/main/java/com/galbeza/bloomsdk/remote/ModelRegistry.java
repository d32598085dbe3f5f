package com.galbeza.bloomsdk.remote;

import java.util.List;
import java.util.Map;

import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;

import kotlin.Pair;

/**
 * A registry of models, identified by their model names, each with its list of versions.
 */
public final class ModelRegistry {
    /**
     * Each model name maps to a one-element version list. The field is typed as Object, so read it
     * through getSupportedModels rather than directly.
     */
    public static final Object supportedModels = MapsKt.mapOf(
            new Pair<>("Brother MFC-L9610CDN series", CollectionsKt.listOf("1.08")),
            new Pair<>("Brother MFC-L9630CDN series", CollectionsKt.listOf("1.08")),
            new Pair<>("Brother MFC-L9670CDN series", CollectionsKt.listOf("1.08")),
            new Pair<>("Brother MFC-EX670 series", CollectionsKt.listOf("1.08")),
            new Pair<>("Brother HL-L9410CDN series", CollectionsKt.listOf("1.12")),
            new Pair<>("Brother HL-L9430CDN series", CollectionsKt.listOf("1.12")),
            new Pair<>("Brother HL-L9470CDN series", CollectionsKt.listOf("1.12")),
            new Pair<>("Brother HL-EX470 series", CollectionsKt.listOf("1.12"))
    );

    /**
     * A map from model name to its version list
     */
    public static Map<String, List<String>> getSupportedModels() {
        // Unchecked cast that holds only while every entry keeps a String key and a List<String>
        // value.
        return (Map<String, List<String>>) supportedModels;
    }
}
