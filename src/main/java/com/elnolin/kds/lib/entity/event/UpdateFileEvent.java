/*
 * Carries one int update type, which reads 0 if never set.
 */
package com.elnolin.kds.lib.entity.event;

/**
 * 更新或查询文件
 */
public class UpdateFileEvent {

    public int updateType;
}
