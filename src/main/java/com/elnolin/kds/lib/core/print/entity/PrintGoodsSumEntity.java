/*
 * One class serves both levels of the summary ticket. The list constructor builds the ticket with
 * a localized title, while the no-arg constructor builds a good whose name and count come from
 * setters and whose title stays null.
 */
package com.elnolin.kds.lib.core.print.entity;

import com.solvavex.frame.lib.util.Utils;
import com.elnolin.kds.lib.core.R;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * The goods summary ticket: the ticket itself holds the goods list, each good its name and count.
 */
public class PrintGoodsSumEntity implements Serializable {
    private static final long serialVersionUID = 1L;

    private String title;
    private String goodName;
    private String numAndUnit;
    private List<PrintGoodsSumEntity> goodsList = new ArrayList<>();

    public PrintGoodsSumEntity() {
    }

    public PrintGoodsSumEntity(List<PrintGoodsSumEntity> goodsList) {
        // The caller's list is kept by reference, so later changes to it show on the ticket; a
        // null list replaces the empty default.
        this.goodsList = goodsList;
        this.title = Utils.getContext().getString(R.string.match_goods_sum);
    }

    public String getTitle() {
        return title;
    }

    public String getGoodName() {
        return goodName;
    }

    public void setGoodName(String goodName) {
        this.goodName = goodName;
    }

    public String getNumAndUnit() {
        return numAndUnit;
    }

    public void setNumAndUnit(String numAndUnit) {
        this.numAndUnit = numAndUnit;
    }

    public List<PrintGoodsSumEntity> getGoodsList() {
        return goodsList;
    }
}
