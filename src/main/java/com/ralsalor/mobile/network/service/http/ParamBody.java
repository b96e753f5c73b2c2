/*
 * Source-only parameter annotation for a request parameter that also carries a type string.
 */
package com.ralsalor.mobile.network.service.http;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * description
 * 请求参数
 */
@Retention(RetentionPolicy.SOURCE)
@Target(ElementType.PARAMETER)
public @interface ParamBody {
    /**
     * Empty unless given.
     */
    String value() default "";
    /**
     * Defaults to "json", like Body's value.
     */
    String type() default "json";
}
