/*
 * Empty marker type for objects passed to SerioSessionListener.onPayload.
 */
package com.galbeza.bloomsdk.copy.serio;

public interface SerioPayload {
}
