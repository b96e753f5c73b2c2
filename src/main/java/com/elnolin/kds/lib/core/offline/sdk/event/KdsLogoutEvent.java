package com.elnolin.kds.lib.core.offline.sdk.event;

/**
 * 推送收银机退出
 */
public class KdsLogoutEvent {

}
