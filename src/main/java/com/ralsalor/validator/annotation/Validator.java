/*
 * Marks a method for parameter checks. Runtime retention keeps its list of Check entries readable
 * by reflection while the program runs.
 */
package com.ralsalor.validator.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * The parameter checks of a service method.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface Validator {
    Check[] value();
}
