package com.elnolin.kds.lib.entity.event;

/**
 * 多模式下选择别人的账号时出错 被T
 */
public class ModeErrorEvent {
}
