/*
 * Holds the lines of one receipt and the receipt's total column width. addLine gives each line a
 * back-reference to the bill, so a line's auto-width node can be sized from the bill width.
 */
package com.elnolin.embed.print.template.source.bo;

import java.util.ArrayList;
import java.util.List;

/**
 * 打印模板基础数据模型--小票
 *
 * @see SLine
 * @see SNode
 */
public class SBill {
    // 一张小票所有内容
    private List<SLine> slineList;
    // 小票的宽度，默认是字节
    private int width;

    public SBill(int width) {
        this.width = width;
        this.slineList = new ArrayList<SLine>();
    }

    /**
     * The back-reference must be set before the line's toTLine runs, because processAutoWidth
     * reads the bill width when the line has an auto-width node.
     */
    public void addLine(SLine line) {
        line.setBill(this);
        this.slineList.add(line);
    }

    // ////////////////////// getters() /////////////////////
    public int getWidth() {
        return width;
    }
    public List<SLine> getSlineList() {
        return slineList;
    }

    // ////////////////////// setters() /////////////////////
    public void setWidth(int width) {
        this.width = width;
    }
    /**
     * Lines supplied here do not get the back-reference that addLine sets.
     */
    public void setSlineList(List<SLine> slineList) {
        this.slineList = slineList;
    }

    @Override
    public String toString() {
        return slineList.toString() + "\n";
    }

}
