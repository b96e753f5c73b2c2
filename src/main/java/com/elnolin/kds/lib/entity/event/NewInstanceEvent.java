package com.elnolin.kds.lib.entity.event;

//有新增
public class NewInstanceEvent {
}
