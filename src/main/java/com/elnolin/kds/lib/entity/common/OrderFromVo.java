/*
 * Serializable pair of a numeric source code and its text description, both nullable and set
 * through setters.
 */
package com.elnolin.kds.lib.entity.common;

import java.io.Serializable;

/**
 * An order source (code and its name) as the cloud lists them.
 */
public class OrderFromVo implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * Boxed, so a missing code stays null; unboxing it to int would throw.
     */
    private Integer code;
    private String desc;

    public Integer getCode() {
        return code;
    }

    public void setCode(Integer code) {
        this.code = code;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }
}
