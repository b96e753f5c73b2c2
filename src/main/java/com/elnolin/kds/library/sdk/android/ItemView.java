package com.elnolin.kds.library.sdk.android;

import android.support.annotation.NonNull;

/**
 * ItemView 定义列表条目的行为规范
 */
public interface ItemView<T> {

    /**
     * 用于设置item的数据
     * @param data item数据
     * @param position item的position
     */
    public abstract void setData(@NonNull T data, int position);
}
