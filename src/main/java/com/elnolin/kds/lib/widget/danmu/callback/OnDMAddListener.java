/*
 * Two hooks: one receives a BaseDmEntity, the other takes no arguments.
 */
package com.elnolin.kds.lib.widget.danmu.callback;

import com.elnolin.kds.lib.widget.danmu.entity.BaseDmEntity;

/**
 * 增加弹幕模型时的回调
 */

public interface OnDMAddListener {

    void added(BaseDmEntity dm);

    void addedAll();

}
