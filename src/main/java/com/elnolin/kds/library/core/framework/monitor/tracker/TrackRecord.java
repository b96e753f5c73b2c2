/*
 * Holds one tracking node's log: a name, a sync flag and an ordered list of text entries, each
 * stamped with the wall-clock time at which record was called.
 */
package com.elnolin.kds.library.core.framework.monitor.tracker;

import com.elnolin.kds.library.core.framework.monitor.utils.KdsDateUtils;
import com.elnolin.library.comm.utils.EmptyUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 记录每个分布式，时间戳
 * <p>
 * 逻辑：一些逻辑处理 ，如 登录，初始化
 * 　　　　控制器，逻辑，一些处理器，可以使用record 记录，一个特定内存空间
 * 　　　　一些主要流程目标处理与说明使用 info，本身是一个树结构
 */

public class TrackRecord {

    private String name;
    private List<Data> infos = new ArrayList<>();
    private final boolean sync;

    public TrackRecord(String name, boolean sync) {
        this.name = name;
        this.sync = sync;
    }

    class Data {
        String content;
        long time;

        public Data(String content, long time) {
            this.content = content;
            this.time = time;
        }
    }

    public void record(String info) {
        // Null text is dropped, so info never prints a null entry.
        if (info != null) {
            infos.add(new Data(info, System.currentTimeMillis()));
        }
    }

    public String info() {
        // Output is the name, then " asyn" for async records, then " :" and a newline, then one
        // line per entry written as time, a space, then the content.
        StringBuilder sb = new StringBuilder(name);
        if (!sync) {
            sb.append(" asyn");
        }
        sb.append(" :\n");
        for (Data s : infos) {
            sb.append(KdsDateUtils.time(s.time)).append(" ").append(s.content).append("\n");
        }
        return sb.toString();
    }

    public String cur() {
        // Text of the latest entry, or an empty string when nothing has been recorded.
        return EmptyUtils.isNotEmpty(infos) ? infos.get(infos.size() - 1).content : "";
    }

}
