package com.elnolin.kds.lib.entity.event;

//后台出现数据问题，前台显示异常，通过消息通知，接收到消息后重置界面，删除本地数据，重新请求获取QueueDetail记录
public class NeedInitDataEvent {
}
