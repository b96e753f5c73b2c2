/*
 * Carries one play flag fixed at construction, though the field stays public.
 */
package com.elnolin.kds.lib.entity.event;

/**
 * 播放事件
 */
public class PlayEvent {

    public PlayEvent(boolean play) {
        isPlay = play;
    }

    public boolean isPlay;
}
