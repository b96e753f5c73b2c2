/*
 * Turns one template line of SNode segments into one or more printable TLine rows. toTLine first
 * sizes the line's auto-width node from the owning SBill width. Then every node splits its text,
 * and the pieces are stitched row by row; a node with fewer pieces gets empty nodes, so each row
 * keeps every node's column. The red flag gathered from the nodes is passed to each TLine built.
 */
package com.elnolin.embed.print.template.source.bo;

import com.elnolin.embed.print.template.target.bo.TEmptyNode;
import com.elnolin.embed.print.template.target.bo.TLine;
import com.elnolin.embed.print.template.target.bo.TNode;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 打印模板基础数据模型--行
 *
 * <p>每一行的内容由节点列表SNode组成，
 * 该列表由模板命令行解释得到如
 * <code>#cmd1#text1#cmd2#text2#cmd3#text3</code> 得到nodeList
 * <br>
 */
public class SLine {

    // 当前行的节点列表
    private List<SNode> nodeList;
    // 正常节点列表可以完成多行转换
    // 该处理由行处理，而不是节点处理

    private List<TLine> lineList;

    // 当前行所数的模板对象
    // 小票宽度是针对模板而言的
    private SBill sbill;

    // 红色标记
    private boolean isRed;

    public SLine() {
        nodeList = new ArrayList<SNode>();
    }
    public SLine(List<SNode> list) {
        nodeList = list;
    }

    public boolean isRed() {
        return isRed;
    }
    public void setRed(boolean isRed) {
        this.isRed = isRed;
    }

    /**
     * 添加节点
     *
     * @param node
     */
    public void addNode(SNode node) {
        nodeList.add(node);
    }

    // ////////////////////// getters() /////////////////////
    public List<SNode> getNodeList() {
        return nodeList;
    }

    // ////////////////////// setters() /////////////////////
    public void setNodeList(List<SNode> nodeList) {
        this.nodeList = nodeList;
    }

    @Override
    public String toString() {
        return nodeList.toString() + "\n";
    }

    /**
     * processAutoWidth runs on every call, but the rows are built only on the first call and
     * cached after that. A width change made after the first call does not reach the result.
     */
    public List<TLine> toTLine() {
        // 处理自定可变宽度
        processAutoWidth();
        // 处理多节点换行
        if (lineList == null) {
            processMultiLine();
        }
        return lineList;
    }

    // 处理自定可变宽度
    private void processAutoWidth() {
        // The scan stops at the first auto-width node. Only red nodes up to that node set the
        // line's red flag, and only that node is resized.
        if (nodeList.isEmpty()) return;
        // 是否自动宽度的节点
        SNode autoWidthNode = null, _node = null;
        Iterator<SNode> iterator = nodeList.iterator();
        while (iterator.hasNext()) {
            _node = iterator.next();
            if (_node.isRed()) {
                // 只要有红色就标记整行为红色
                isRed = true;
            }
            if (_node.isAutoWidth()) {
                autoWidthNode = _node;
                break;
            }
        }
        if (autoWidthNode == null) return;
        // The other nodes' widths are summed, and the rest of the bill width goes to the auto
        // node, with a floor of 1. For example, bill width 32 with fixed nodes of 10 and 8 gives
        // 14, while fixed nodes totalling 40 give 1.
        int widthTotal = 0;
        // 计算除了自动宽度以外的值，其他节点宽度都是固定的
        iterator = nodeList.iterator();
        while (iterator.hasNext()) {
            _node = iterator.next();
            if (_node != autoWidthNode) {
                widthTotal += _node.getWidth();
            }
        }
        // 设置自动宽度
        // sbill的宽度是针对模板的全局宽度
        widthTotal = sbill.getWidth() - widthTotal;
        // 防止出现负数或0
        widthTotal = widthTotal < 1 ? 1 : widthTotal;
        autoWidthNode.changeWidth(widthTotal);

    }

    // 处理多行问题
    private void processMultiLine() {
        // An empty line still yields one empty TLine, so a blank row is printed.
        List<SNode> list = this.getNodeList();
        if (list.isEmpty()) {
            lineList = new ArrayList<TLine>();
            lineList.add(new TLine(isRed));
            return;
        }
        // 先处理每个点的多行问题
        int maxLine = 0;
        // Each node must split first, because getShowLineNumber and getNodes read the list that
        // node.processMultiLine builds.
        for (SNode node : list) {
            // 处理自已
            node.processMultiLine();
            maxLine = Math.max(maxLine, node.getShowLineNumber());
        }
        // 复制成多行，把node的节点关联到相应的行
        lineList = new ArrayList<TLine>();
        // 占位
        for (int j = 0; j < maxLine; j++) {
            lineList.add(new TLine(isRed));
        }

        List<TNode> tlist = null;
        // Say node A splits into 3 pieces and B into 1: there are 3 rows, and rows 2 and 3 get a
        // TEmptyNode of B's width in B's place. If every node yields zero pieces, maxLine is 0 and
        // the result is an empty list.
        for (SNode node : list) {
            tlist = node.getNodes();
            for (int j = 0; j < maxLine; j++) {
                if (tlist.size() > j) {
                    // 用单个节点防止多次解析
                    lineList.get(j).addNode(tlist.get(j));
                } else {
                    // 不足的行加上占位行
                    lineList.get(j).addNode(new TEmptyNode(node.getWidth()));
                }
            }
        }

    }

    /**
     * Called by SBill.addLine; processAutoWidth needs it to read the bill width.
     */
    public void setBill(SBill sbill) {
        this.sbill = sbill;
    }

}
