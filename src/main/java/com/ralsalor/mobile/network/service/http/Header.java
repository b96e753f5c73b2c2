/*
 * Source-only parameter annotation whose argument supplies a request header.
 */
package com.ralsalor.mobile.network.service.http;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * description
 *  1.参数设置请求头
 *  2.使用Map需配合@HeaderMap注解
 */
@Retention(RetentionPolicy.SOURCE)
@Target(ElementType.PARAMETER)
public @interface Header {
    /**
     * Required, with no default, so every use must give it.
     */
    String value();
}
