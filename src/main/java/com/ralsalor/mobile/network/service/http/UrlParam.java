/*
 * Source-only parameter annotation for a value placed on the interface path as a url parameter.
 */
package com.ralsalor.mobile.network.service.http;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * description
 *  1.url请求参数注解
 *  2.接口path路径上拼写请求参数
 */
@Retention(RetentionPolicy.SOURCE)
@Target(ElementType.PARAMETER)
public @interface UrlParam {
    /**
     * Empty string by default.
     */
    String value() default "";
}
