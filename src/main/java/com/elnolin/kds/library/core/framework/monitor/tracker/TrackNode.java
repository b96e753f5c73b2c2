/*
 * Tree node of the tracking model: each node owns a TrackRecord of timestamped lines, links to its
 * children and parent, and points to the root of its tree. addNext attaches a child and sets its
 * parent, and info renders the subtree depth-first.
 */
package com.elnolin.kds.library.core.framework.monitor.tracker;

import com.elnolin.library.comm.utils.EmptyUtils;

import java.util.ArrayList;
import java.util.List;

/***追踪： 以树型结构 来描述流程与节点，  由自己N层描述自己定义
 * 　　　　一些主要流程目标处理与说明使用 info
 * 　　　　控制器，逻辑，一些处理器，可以使用record 记录
 * name:节点name，
 * data:数据及记录，
 * next:子节点
 * top:根目录，所有追踪都是以根目录形式展开
 * parent: 父节点，主要是为了分支回退等
 *
 */

public class TrackNode {

    public String name;
    public TrackRecord data;
    /**
     * Passed on to the record so async nodes print with an asynchronous marker; the one-argument
     * constructor uses true.
     */
    boolean sync;
    public List<TrackNode> nextList;
    public TrackNode parent;
    public TrackNode top;

    public TrackNode getTop() {
        return top;
    }

    public void setTop(TrackNode top) {
        this.top = top;
    }

    public TrackNode(String proName) {
        name = proName;
        this.sync = true;
        data = new TrackRecord(proName, sync);
    }

    public TrackNode(String proName, boolean sync) {
        name = proName;
        this.sync = sync;
        data = new TrackRecord(proName, sync);
    }

    /**
     * Creates the child list on first use; adding the same node twice lists it twice.
     */
    public void addNext(TrackNode curNode) {
        if (nextList == null) {
            nextList = new ArrayList<>();
        }
        curNode.setParent(this);
        nextList.add(curNode);
    }

    public TrackNode getParent() {
        return parent;
    }

    public void setParent(TrackNode parent) {
        this.parent = parent;
    }

    public List<TrackNode> getNexts() {
        return nextList;
    }

    public String getName() {
        return name;
    }

    public TrackRecord getRecord() {
        return data;
    }

    /**
     * 获取所有节点追踪情况
     */
    public String info() {
        // Own record first, then each child's whole subtree after a newline, in insertion order;
        // for example, a root with child A that holds grandchild B prints root, then A, then B.
        StringBuilder sb = new StringBuilder();
        sb.append(data.info());
        if (EmptyUtils.isNotEmpty(nextList)) {
            for (TrackNode node : nextList) {
                sb.append("\n");
                sb.append(node.info());
            }
        }
        return sb.toString();
    }

}
