package com.elnolin.kds.library.core.framework.net.api.bean;

import android.support.annotation.Keep;

/**
 * Define a Data Wrapper to hanler data key.
 */
@Keep
public class Data<T> {
    T data;

    T getData() {
        return data;
    }

    void setData(T data) {
        this.data = data;
    }
}
