/*
 * Supplies a string key; PrintJobController in this package extends it.
 */
package com.galbeza.bloomsdk.print.pipeline.common;

public interface IdProvider {
    String getKey();
}
