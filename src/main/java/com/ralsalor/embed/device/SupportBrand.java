/*
 * Marker annotation on classes whose value lists brand strings; runtime retention lets code read
 * it by reflection while the app runs.
 */
package com.ralsalor.embed.device;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * The terminal brands (Build.BRAND or MANUFACTURER) a {@link Device.Factory} serves.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface SupportBrand {
    String[] value();
}
