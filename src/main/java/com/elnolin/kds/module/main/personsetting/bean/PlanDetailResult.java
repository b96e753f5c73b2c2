/*
 * Holds a single KdsPlanVo as the data of a serializable result, which is read and replaced
 * through its getter and setter.
 */
package com.elnolin.kds.module.main.personsetting.bean;

import com.elnolin.kds.library.sdk.setting.api.bean.KdsPlanVo;

import java.io.Serializable;

public class PlanDetailResult implements Serializable {
    private static final long serialVersionUID = 1L;

    private KdsPlanVo data;

    public KdsPlanVo getData() {
        return data;
    }

    public void setData(KdsPlanVo data) {
        this.data = data;
    }
}
