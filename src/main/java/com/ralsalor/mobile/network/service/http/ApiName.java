/*
 * Method annotation naming a request interface; source retention means only compile-time
 * processing can read it.
 */
package com.ralsalor.mobile.network.service.http;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * description
 *  1.请求接口名称注解
 */
@Retention(RetentionPolicy.SOURCE)
@Target(ElementType.METHOD)
public @interface ApiName {

    String value();

    /**
     * Falls back to "method" when omitted.
     */
    String key() default "method";
}
