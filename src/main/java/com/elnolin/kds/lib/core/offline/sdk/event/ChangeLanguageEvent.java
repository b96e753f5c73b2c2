package com.elnolin.kds.lib.core.offline.sdk.event;

//推送语言修改和语言范围修改订阅事件
public class ChangeLanguageEvent {
}
