package com.elnolin.kds.library.sdk.push.event;

/**
 * Description：被踢事件
 */
public class KickedEvent {

}
