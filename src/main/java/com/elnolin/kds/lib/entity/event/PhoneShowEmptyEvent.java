package com.elnolin.kds.lib.entity.event;

/**
 * 手机版界面更新并刷新视图右侧显示被T或面板锁定
 */
public class PhoneShowEmptyEvent {
}
