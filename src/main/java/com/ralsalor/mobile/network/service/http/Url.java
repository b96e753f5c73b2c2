/*
 * Source-only parameter annotation letting an argument supply the request url at call time.
 */
package com.ralsalor.mobile.network.service.http;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * description
 *  1.动态配置url参数
 *  2.如果根据业务需要，动态更换url，将接口路径标记为变量
 */
@Retention(RetentionPolicy.SOURCE)
@Target(ElementType.PARAMETER)
public @interface Url {
    /**
     * Empty string by default.
     */
    String value() default "";
}
