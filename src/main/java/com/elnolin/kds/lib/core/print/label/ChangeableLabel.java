/*
 * Lombok's @Data generates the getters and setters the templates read, plus equals, hashCode and
 * toString over every field. All texts start null, and nothing here decides which slots are
 * filled.
 */
package com.elnolin.kds.lib.core.print.label;

import java.io.Serializable;

import lombok.Data;

/**
 * The texts of one label, bound as "changeableLabel" in the label templates: the fixed name and
 * memos, six detail slots and the bottom slot(s) chosen by the label config.
 */
@Data
public class ChangeableLabel implements Serializable {
    private static final long serialVersionUID = 1L;

    private String name;
    private String memo1;
    private String memo2;
    private String detail1;
    private String detail2;
    private String detail3;
    private String detail4;
    private String detail5;
    private String detail6;
    private String bottom;
    private String bottom1;
    private String bottom2;
    /**
     * Print direction from the label config.
     */
    private Short isReverse;
}
