/*
 * Lombok's @Data supplies accessors and value equality; price is a boxed Double that can stay
 * null, while num is a primitive double that reads 0 until set.
 */
package com.elnolin.kds.lib.core.print.label;

import java.io.Serializable;

import lombok.Data;

/**
 * The data of one dish label before the label config picks what is shown.
 */
@Data
public class LabelVo implements Serializable {
    private static final long serialVersionUID = 1L;

    private String name;
    private Double price;
    private String orderNo;
    private String printTime;
    private String memo;
    private String memo2;
    private String memo3;
    private String code;
    private double num;
    private String tel;
    private String addr;
}
