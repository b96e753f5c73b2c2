package com.elnolin.kds.lib.widget.danmu.entity;

/**
 * One scrolling message (danmu) item, as passed to OnDMAddListener.added.
 */
public class BaseDmEntity {
}
