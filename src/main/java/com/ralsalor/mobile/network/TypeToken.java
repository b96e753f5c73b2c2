/*
 * Captures a type argument from an anonymous subclass at run time so it can be passed on as a
 * Type.
 */
package com.ralsalor.mobile.network;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * Keeps a generic type at run time: subclass it anonymously, e.g.
 * {@code new TypeToken<List<Foo>>(){}.getType()}.
 */
public abstract class TypeToken<T> {

    private final Type type;

    protected TypeToken() {
        // For new TypeToken<List<Foo>>(){} the generic superclass is TypeToken<List<Foo>>, so
        // argument 0 is List<Foo>. A subclass declared without type arguments fails here.
        Type superclass = getClass().getGenericSuperclass();
        if (!(superclass instanceof ParameterizedType)) {
            throw new IllegalArgumentException("Missing type parameter.");
        }
        type = ((ParameterizedType) superclass).getActualTypeArguments()[0];
    }

    public Type getType() {
        return type;
    }
}
