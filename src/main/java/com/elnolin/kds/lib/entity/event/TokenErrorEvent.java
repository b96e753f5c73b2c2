package com.elnolin.kds.lib.entity.event;

/**
 * Token异常事件
 */
public class TokenErrorEvent {
}
