/*
 * View contract for showing a loading indicator, with or without a message, and hiding it.
 */
package com.elnolin.kds.lib.core.activity;

/**
 * 事件总线 baseView
 */

public interface EventBaseView {
    void showLoading(String msg);

    void showLoading();

    void hideLoading();
}
