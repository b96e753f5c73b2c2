/*
 * Captures a type argument from an anonymous subclass. A subclass declared without type arguments
 * makes the cast fail with ClassCastException.
 */
package com.ralsalor.mobile.util;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * Keeps a generic type at run time: {@code new JavaTypeToken<List<Foo>>(){}.getType()}.
 */
public abstract class JavaTypeToken<T> {

    private final Type type;

    protected JavaTypeToken() {
        type = ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0];
    }

    public Type getType() {
        return type;
    }
}
