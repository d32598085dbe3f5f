/*
 * A field annotation retained at runtime, so reflection can find fields that carry it.
 */
package com.galbeza.bloomsdk.device;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface DeviceField {
}
