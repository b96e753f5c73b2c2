/*
 * Declares one parameter rule for Validator. The empty @Target lets it appear only as an element
 * inside another annotation, such as Validator's value array.
 */
package com.ralsalor.validator.annotation;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import com.ralsalor.validator.validator.NotNull;

/**
 * One parameter check of a service method: the parameter name, the validator class (adapter,
 * NotNull unless given), its bounds or allowed values (v), and the message and error code returned when it fails.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target({})
public @interface Check {
    // name has no default, so every Check must give one.
    String name();

    Class<?> adapter() default NotNull.class;

    double[] v() default {};

    String message() default "";

    String errorCode() default "";
}
