/*
 * Method marker kept at runtime; KdsSessionService.checkSession lets any method carrying it
 * through without a session check.
 */
package com.elnolin.kds.lib.core.offline.base.http.bean;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface IgnoreSession {
    String name() default "";
}
