/*
 * Parameter annotation for an entity passed whole as the argument, kept only at source level.
 */
package com.ralsalor.mobile.network.service.http;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * description
 * 实体类直接作为参数
 */
@Retention(RetentionPolicy.SOURCE)
@Target(ElementType.PARAMETER)
public @interface Body {
    /**
     * Format string, "json" unless set.
     */
    String value() default "json";
}
