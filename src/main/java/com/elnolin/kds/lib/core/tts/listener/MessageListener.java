/*
 * Receives the speech synthesizer callbacks, logs each one, and counts utterances that have
 * started but not finished playing, so it can post a PlayEvent on the default EventBus: false when
 * an utterance starts playing, true when the count returns to zero. Subclasses implement the
 * three-argument sendMessage, which receives the playback-finished and error messages with type 3.
 * The other callbacks only log through the two-argument form.
 */
package com.elnolin.kds.lib.core.tts.listener;

import com.baidu.tts.client.SpeechError;
import com.baidu.tts.client.SpeechSynthesizerListener;
import com.solvavex.frame.lib.util.LogUtils;
import com.elnolin.kds.lib.entity.event.PlayEvent;

import org.greenrobot.eventbus.EventBus;

/**
 * 播放回调基类
 */
public abstract class MessageListener implements SpeechSynthesizerListener {
    private static final String TAG = "MessageListener";

    /**
     * 正在播放的句数
     */
    private int num = 0;

    @Override
    public void onSynthesizeStart(String utteranceId) {
        sendMessage("准备开始合成,序列号:" + utteranceId);
    }

    /**
     * 合成正常结束，每句合成正常结束都会回调
     *
     * @param utteranceId
     */
    @Override
    public void onSynthesizeFinish(String utteranceId) {
        sendMessage("合成结束回调, 序列号:" + utteranceId);
    }

    /**
     * 播放开始，每句播放开始都会回调
     *
     * @param utteranceId
     */
    @Override
    public void onSpeechStart(String utteranceId) {
        num = num + 1;
        // The count was just incremented, so this check passes on every start and PlayEvent(false)
        // is posted once per utterance.
        if (num > 0) {
            EventBus.getDefault().post(new PlayEvent(false));
        }
        sendMessage("播放开始回调, 序列号:" + utteranceId);
    }

    /**
     * 播放结束，每句播放正常结束都会回调
     *
     * @param utteranceId
     */
    @Override
    public void onSpeechFinish(String utteranceId) {
        // The guard keeps the count from going below zero. PlayEvent(true) is posted only when the
        // last open utterance ends: two starts and one finish leave 1 and post nothing. A finish
        // that arrives at zero posts it again.
        if (num > 0) {
            num = num - 1;
        }
        if (num == 0) {
            EventBus.getDefault().post(new PlayEvent(true));
        }

        sendMessage("播放结束回调, 序列号:" + utteranceId, false, 3);
    }

    /**
     * 当合成或者播放过程中出错时回调此接口
     *
     * @param utteranceId
     * @param speechError 包含错误码和错误信息
     */
    @Override
    public void onError(String utteranceId, SpeechError speechError) {
        // Sent to the subclass flagged as an error with type 3. This callback does not change the
        // play count.
        sendMessage("错误发生：" + speechError.description + "，错误编码："
                + speechError.code + "，序列号:" + utteranceId, true, 3);
    }

    private void sendErrorMessage(String msg) {
        sendMessage(msg, true);
    }

    private void sendMessage(String msg) {
        sendMessage(msg, false);
    }


    /**
     * Logs under the class tag, at error level when error is true and at info level otherwise.
     * Subclasses may override it.
     */
    protected void sendMessage(String msg, boolean error) {
        if (error) {
            LogUtils.INSTANCE.e(TAG, msg);
        } else {
            LogUtils.INSTANCE.i(TAG, msg);
        }
    }

    abstract void sendMessage(String msg, boolean error, int type);

    /**
     * Progress and raw audio data callbacks are ignored.
     */
    @Override
    public void onSpeechProgressChanged(String s, int i) {

    }

    @Override
    public void onSynthesizeDataArrived(String s, byte[] bytes, int i) {

    }
}
