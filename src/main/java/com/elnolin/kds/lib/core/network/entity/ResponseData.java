/*
 * Carries the inner "data" payload of a gateway answer, read through ApiResponse.getData, which
 * also copes with this whole object being absent.
 */
package com.elnolin.kds.lib.core.network.entity;

/**
 * The "data" object of a gateway answer, which wraps the payload in its own "data" field.
 */
public class ResponseData<T> {

    private T data;

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }
}
