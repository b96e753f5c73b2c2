/*
 * Static entry point of the tracking model: each thread keeps its current TrackNode in an
 * inheritable thread-local, and tree roots go into a shared list. newProcess opens a child of the
 * current node, or a new root, and makes it current. record appends to the current node, and
 * endProcess logs an end line without moving back to the parent.
 */
package com.elnolin.kds.library.core.framework.monitor.tracker;

import com.elnolin.library.comm.utils.EmptyUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class Tracker {

    /**
     * Inheritable, so a thread started after a node is set begins with the same node as the thread
     * that created it.
     */
    static ThreadLocal<TrackNode> trackThreadLocal = new InheritableThreadLocal<>();
    /**
     * Roots in creation order; latest returns the last one.
     */
    static List<TrackNode> tops = new ArrayList<>();

    /**
     * 开始新的追踪流程
     *
     * @param proName 分布式name
     */

    public synchronized static void newProcess(String proName) {
        TrackNode current = trackThreadLocal.get();
        TrackNode procedure = new TrackNode(proName);
        // With a current node, the new node joins its tree and shares its root; otherwise it
        // becomes a root itself and is listed in tops.
        if (current != null) {
            // 父亲为当前节点， top 为原父亲top
            procedure.setTop(current.getTop());
            current.addNext(procedure);
        } else {
            procedure.setTop(procedure);
            tops.add(procedure);
        }
        setCurProcess(procedure);
        //默认一个start
        record(procedure.getName() + " start");
    }

    /**
     * 子类，子流程定义增长制定name了才会返回正确结果,  同线程之中返回
     */

    public synchronized static TrackNode getProcess(String proName) {
        TrackNode current = trackThreadLocal.get();
        // Searches only the direct children of this thread's current node and returns the first
        // whose name matches, or null.
        if (EmptyUtils.isNotEmpty(proName) && (current != null) && EmptyUtils.isNotEmpty(current.getNexts()) && EmptyUtils.isNotEmpty(proName)) {
            Iterator<TrackNode> iterator = current.getNexts().iterator();
            while (iterator.hasNext()) {
                TrackNode node = iterator.next();
                if (proName.equals(node.getName())) {
                    return node;
                }
            }
        }
        return null;
    }

    /**
     * 结束追踪流程
     */

    synchronized public static void endProcess() {
        TrackNode current = trackThreadLocal.get();
        //默认一个end
        record(current.getName() + " end");
    }

    /**
     * 记录该流程
     *
     * @param info 记录
     */
    public static void record(String info) {
        TrackNode curNode = trackThreadLocal.get();
        if (curNode != null) {
            curNode.getRecord().record(info);
        }
    }

    /**
     * Resets only the calling thread's current node, but empties the root list that all threads
     * share.
     */
    public static void clear() {
        trackThreadLocal.remove();
        tops.clear();
    }

    /**
     * 获取当前所在流程
     * 针对所有处理器
     */

    public static TrackNode getCurProcess() {
        return trackThreadLocal.get();
    }

    public static void setCurProcess(TrackNode process) {
        trackThreadLocal.set(process);
    }

    /**
     * 当前追踪，线程追踪
     */

    public static String getCurRecord() {
        TrackNode p = trackThreadLocal.get();
        return p != null ? p.getRecord().cur() : "";
    }

    /***
     * 获取最后的trackNode
     */
    synchronized public static TrackNode latest() {
        return (EmptyUtils.isNotEmpty(tops)) ? tops.get(tops.size() - 1) : null;
    }

    /**
     * 开始新的追踪流程,异步,可获取tracknode，并启新
     */

    public static TrackNode newProcesssAysn(String tag) {
        // Builds the node as newProcess does, but with sync false, and neither makes it current
        // nor records a start; hand it to TrackRunable, TrackSubscriber or TrackMotion to run work
        // under it.
        TrackNode current = trackThreadLocal.get();
        TrackNode procedure = new TrackNode(tag, false);
        if (current != null) {
            // 父亲为当前节点， top 为原父亲top
            procedure.setTop(current.getTop());
            current.addNext(procedure);
        } else {
            procedure.setTop(procedure);
            tops.add(procedure);
        }
        return procedure;
    }

    /***
     * 获取当前跟踪状态对象
     */

    public static TrackNode getRecord() {
        return trackThreadLocal.get();
    }

}
