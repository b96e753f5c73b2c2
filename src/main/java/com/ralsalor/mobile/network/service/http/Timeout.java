/*
 * Source-only method annotation giving one interface its own read, write and connect timeout
 * values.
 */
package com.ralsalor.mobile.network.service.http;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * description
 *  1.接口超时时间设置。针对单独接口设置超时时间
 */

@Retention(RetentionPolicy.SOURCE)
@Target(ElementType.METHOD)
public @interface Timeout {
    /**
     * All three default to 0L when omitted.
     */
    long read() default 0L;
    long write() default 0L;
    long connect() default 0L;
}
