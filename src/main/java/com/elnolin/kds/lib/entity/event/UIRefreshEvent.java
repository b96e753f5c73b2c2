package com.elnolin.kds.lib.entity.event;

//UI界面刷新，横竖解配显示，横竖屏切换
public class UIRefreshEvent {
}
