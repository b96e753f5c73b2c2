/*
 * An ordered list of nodes for one printed row plus a red flag.
 */
package com.elnolin.embed.print.template.target.bo;

import java.util.ArrayList;
import java.util.List;

/**
 * One printed row of the final template: the nodes laid out side by side.
 */
public class TLine {

    /**
     * getNodes returns this list itself, so changes made by callers show up in the row.
     */
    private List<TNode> nodeList = new ArrayList<TNode>();
    // 红色标记
    private boolean isRed;

    /**
     * The red flag is fixed when the row is built; there is no setter.
     */
    public TLine(boolean isRed) {
        this.isRed = isRed;
    }

    public void addNode(TNode node) {
        nodeList.add(node);
    }

    public List<TNode> getNodes() {
        return nodeList;
    }

    public boolean isRed() {
        return isRed;
    }
}
