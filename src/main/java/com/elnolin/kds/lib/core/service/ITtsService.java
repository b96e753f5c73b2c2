/*
 * Declares the text-to-speech service as an ARouter IProvider, with init and release around a set
 * of play methods: a free message with a gap count, fixed timeout, network and new-instance
 * prompts, and announcements built from refund, hurry, start and served data.
 */
package com.elnolin.kds.lib.core.service;

import com.alibaba.android.arouter.facade.template.IProvider;
import com.elnolin.kds.lib.entity.db.kds.InstanceSplitUserTable;

import java.util.List;

public interface ITtsService extends IProvider {

    int PRINT = 0;

    int UI_CHANGE_INPUT_TEXT_SELECTION = 1;
    int UI_CHANGE_SYNTHES_TEXT_SELECTION = 2;

    /**
     * Same value 2 as UI_CHANGE_SYNTHES_TEXT_SELECTION, so the int alone cannot tell the two
     * apart.
     */
    int INIT_SUCCESS = 2;
    int PLAY_FINISH = 3;

    void playMessage(String msg,int gapTimes);

    void playTimeOutMessage();

    void playNetworkMessage();

    void playRefundMessage(List<InstanceSplitUserTable> message);

    void playHurryUpMessage(String message);

    void playHurryOrderMessage(String message);

    void playStopStartInstanceMessage(InstanceSplitUserTable startInstance);

    void playStartInstanceMessage(List<InstanceSplitUserTable> startInstances,boolean isAuth);

    void playNewInstanceMessage();

    void playServedNumber(String num,int itemNum);

    /**
     * 初始化Tts
     */
    void init();

    /**
     * 释放资源
     */
    void release();
}
