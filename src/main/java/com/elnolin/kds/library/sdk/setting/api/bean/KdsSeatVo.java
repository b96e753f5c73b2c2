package com.elnolin.kds.library.sdk.setting.api.bean;

import android.support.annotation.Keep;

/**
 * A seat of an area in a plan.
 */
@Keep
public class KdsSeatVo {

    private String name;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
