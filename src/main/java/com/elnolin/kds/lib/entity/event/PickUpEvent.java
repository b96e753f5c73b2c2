/*
 * Wraps one code, passed to the constructor and left publicly writable afterwards.
 */
package com.elnolin.kds.lib.entity.event;

/**
 * 接受到其他服务器推送过来的叫起消息，模板界面无对应的TAB时，并未真的调用叫起接口，即时在轮询接口中获取到此订单中的品项，其也不会出现在模板界面中
 * 需要缓存到内存中，当用户在界面自己点击叫起接口时，才第一时间显示
 */
public class PickUpEvent {
    public PickUpEvent(String code) {
        this.code = code;
    }

    public String code;
}
