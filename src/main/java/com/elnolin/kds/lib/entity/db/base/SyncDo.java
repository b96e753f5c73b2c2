package com.elnolin.kds.lib.entity.db.base;

/**
 * 同步表
 */
public interface SyncDo {
    /**
     * 获取表名
     */
    String getSyncName();
}
