package com.elnolin.kds.lib.entity.event;

/**
 * 监测客户端链接
 */
public class ClientConnectStatusEvent {
}
