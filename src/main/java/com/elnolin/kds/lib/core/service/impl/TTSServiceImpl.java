/*
 * Turns kitchen events into voice prompts. Most prompts hand text to TtsUtils, and one
 * notification setting plays a bundled asset through MediaPlayer instead. Each play method reads
 * the config service first and returns silently unless its voice settings allow it, so callers
 * need no checks of their own. Served-number calls with a count above one go through a queue,
 * which a background thread drains by waiting for the engine's finish callback plus a short gap
 * before speaking the next entry. Nothing is spoken until the no-argument init creates the engine,
 * and after release the play calls do nothing.
 */
package com.elnolin.kds.lib.core.service.impl;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.text.TextUtils;

import com.solvavex.frame.lib.util.EmptyUtils;
import com.solvavex.frame.lib.util.LogUtils;
import com.solvavex.frame.lib.util.Utils;
import com.elnolin.kds.lib.core.R;
import com.elnolin.kds.lib.core.manager.KdsServiceManager;
import com.elnolin.kds.lib.core.service.ITtsService;
import com.elnolin.kds.lib.core.tts.TtsUtils;
import com.elnolin.kds.lib.core.util.OrderUtils;
import com.elnolin.kds.lib.entity.common.ConfigConstant;
import com.elnolin.kds.lib.entity.db.kds.InstanceSplitUserTable;

import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

/**
 * Registers itself as the engine's finish listener so that onPlayFinish can pace the queued
 * utterances.
 */
public class TTSServiceImpl implements ITtsService, TtsUtils.OnPlayFinishListener {

    private TtsUtils mTtsUtils;
    /**
     * Time of the last spoken timeout prompt; with PLAY_TIMEOUT_INTERVAL (30 000 ms) it limits
     * timeout prompts to one per 30 seconds.
     */
    private volatile long mLastPlayTimeoutTime = 0;
    private volatile long PLAY_TIMEOUT_INTERVAL = 30 * 1000;
    /**
     * Created lazily by the first multi-repeat served-number call and holds one entry per
     * repetition.
     */
    private BlockingQueue<String> audioQueue = null;
    private Thread audioThread;
    private MediaPlayer mediaPlayer;
    /**
     * Set by the queue thread just before speaking and cleared in onPlayFinish; while it is true
     * the thread keeps resting.
     */
    private boolean isPlaying = false;
    /**
     * Finish time of the last utterance; the queue thread waits until more than
     * TAKE_MEAL_TIME_INTERVAL ms have passed after it.
     */
    private long lastPlayTime = 0;
    public static final long TAKE_MEAL_TIME_INTERVAL = 1500;//拿起餐播报时间间隔

    @Override
    public void init() {
        // Guarded so repeated init calls keep a single engine and listener until release sets it
        // back to null.
        if (mTtsUtils == null) {
            mTtsUtils = new TtsUtils();
            mTtsUtils.initTTs();
            mTtsUtils.setOnPlayFinishListener(this);
        }
    }

    /**
     * Does nothing; only the no-argument init sets up speech.
     */
    @Override
    public void init(Context mContext) {

    }

    @Override
    public void playMessage(String text, int count) {
        // Silently ignored before init or after release.
        if (mTtsUtils != null)
            mTtsUtils.speak(text, count);
    }

    @Override
    public void playServedNumber(String number, int count) {
        // An empty number or a count of zero or less announces nothing.
        if (EmptyUtils.isEmpty(number) || count <= 0) {
            return;
        }
        // Goes on when the system voice setting is on, or regardless of that setting when the work
        // mode is WORK_TYPE_TAKE.
        if (!KdsServiceManager.getConfigService().isPlayVoiceSystem()
                && KdsServiceManager.getConfigService().getModeType() != ConfigConstant.WORK_TYPE_TAKE) {
            return;
        }

        // Dashes are stripped before OrderUtils.transform, e.g. "12-3" becomes "123".
        if (number.contains("-")) {
            number = number.replace("-", "");
        }
        number = OrderUtils.transform(number);
        // If the transformed text contains the no_point string, that string is removed and the
        // number string is appended; please_serve is appended afterwards in both cases.
        if (number.contains(Utils.getContext().getString(R.string.no_point))) {
            number = number.replace(Utils.getContext().getString(R.string.no_point), "");
            number += Utils.getContext().getString(R.string.number);
        }
        number = String.format("%s%s", number, Utils.getContext().getString(R.string.please_serve));
        // A single repetition is spoken at once and is not paced against entries waiting in the
        // queue.
        if (count == 1) {
            if (mTtsUtils != null)
                mTtsUtils.speak(number, count);
            return;
        }
        if (audioQueue == null) {
            audioQueue = new LinkedBlockingQueue<>();
        }
        // A count of 3 puts three identical entries in the queue, and the audio thread speaks each
        // one separately with count 1 rather than relying on speak's own count.
        while (count-- > 0) {
            audioQueue.offer(number);
        }
        // A new thread starts only when none exists or the previous one has ended; a running
        // thread simply picks up the new entries.
        if (audioThread == null || !audioThread.isAlive()) {
            startAudioThread();
        }
    }

    @Override
    public void playNewInstanceMessage() {
        // A voice-tip value of "2" mutes this prompt, and the same check mutes every other event
        // prompt below.
        if ("2".equals(KdsServiceManager.getConfigService().getVoiceTip())) {
            return;
        }
        String voiceTip = KdsServiceManager.getConfigService().getVoiceTipContent();
        // With content value "2", the new-instance checkbox must also be on.
        if ("2".equals(voiceTip)) {
            if (!KdsServiceManager.getConfigService().isNewInstanceVoiceChecked()) {
                return;
            }
        }
        // Content "1" plays the ding.mp3 asset, "2" speaks new_msg, and "0" or any other value
        // speaks have_new_message.
        switch (voiceTip) {
            case "0"://通用模式
                playMessage(Utils.getContext().getString(R.string.have_new_message), 1);
                break;
            case "1"://叮声模式
                playByMediaPlayer("ding.mp3");
                break;
            case "2"://自定义模式
                playMessage(Utils.getContext().getString(R.string.new_msg), 1);
                break;
            default:
                playMessage(Utils.getContext().getString(R.string.have_new_message), 1);
                break;
        }
    }

    @Override
    public void playTimeOutMessage() {
        // The rate limit is checked first; because the timestamp is only stored after an actual
        // prompt, muted or unchecked calls leave the 30-second window unchanged.
        if (!needPlayTimeOutVoice()) {
            return;
        }
        if ("2".equals(KdsServiceManager.getConfigService().getVoiceTip())) {
            return;
        }
        if ("2".equals(KdsServiceManager.getConfigService().getVoiceTipContent()) &&
                KdsServiceManager.getConfigService().isTimeoutVoiceChecked()) {
            playMessage(Utils.getContext().getString(R.string.order_timeout), 1);
            mLastPlayTimeoutTime = System.currentTimeMillis();
        }
    }

    @Override
    public void playNetworkMessage() {
        if ("2".equals(KdsServiceManager.getConfigService().getVoiceTip())) {
            return;
        }
        if ("2".equals(KdsServiceManager.getConfigService().getVoiceTipContent()) &&
                KdsServiceManager.getConfigService().isNetworkVoiceChecked()) {
            playMessage(Utils.getContext().getString(R.string.network_error), 1);
        }
    }

    @Override
    public void playHurryUpMessage(String text) {
        if ("2".equals(KdsServiceManager.getConfigService().getVoiceTip())) {
            return;
        }

        // Head-chef mode never hears hurry-up prompts.
        if (KdsServiceManager.getConfigService().getModeType() == ConfigConstant.WORK_TYPE_HEADCHEF) {
            return;
        }

        if ("2".equals(KdsServiceManager.getConfigService().getVoiceTipContent()) &&
                KdsServiceManager.getConfigService().isHurryUpVoiceChecked()) {
            if (TextUtils.isEmpty(text)) {
                playMessage(Utils.getContext().getString(R.string.message_inst_urge), 1);
            } else {
                // Non-empty text is spoken with a fixed suffix appended, while empty text falls
                // back to message_inst_urge.
                playMessage(text + "催菜了", 1);
            }
        }
    }

    @Override
    public void playHurryOrderMessage(String text) {
        if ("2".equals(KdsServiceManager.getConfigService().getVoiceTip())) {
            return;
        }

        if (KdsServiceManager.getConfigService().getModeType() == ConfigConstant.WORK_TYPE_HEADCHEF) {
            return;
        }
        if ("2".equals(KdsServiceManager.getConfigService().getVoiceTipContent()) &&
                KdsServiceManager.getConfigService().isHurryOrderVoiceChecked()) {
            if (TextUtils.isEmpty(text)) {
                playMessage(Utils.getContext().getString(R.string.message_inst_urge), 1);
            } else {
                // Unlike playHurryUpMessage, the text is spoken exactly as given.
                playMessage(text, 1);
            }
        }
    }

    @Override
    public void playRefundMessage(List<InstanceSplitUserTable> instanceSplitUserTables) {
        if ("2".equals(KdsServiceManager.getConfigService().getVoiceTip())) {
            return;
        }
        if ("2".equals(KdsServiceManager.getConfigService().getVoiceTipContent()) &&
                KdsServiceManager.getConfigService().isRefundVoiceChecked()) {
            // One prompt per row, made of the order code, the instance name and then
            // message_inst_delete; an empty list speaks nothing.
            for (InstanceSplitUserTable instanceSplitUserTable : instanceSplitUserTables) {
                playMessage(String.format("%s%s%s", OrderUtils.getCode(instanceSplitUserTable), instanceSplitUserTable.instanceName, Utils.getContext().getString(R.string.message_inst_delete)), 1);
            }
        }
    }

    @Override
    public void playStartInstanceMessage(List<InstanceSplitUserTable> instanceSplitUserTables, boolean isOrder) {
        if ("2".equals(KdsServiceManager.getConfigService().getVoiceTip())) {
            return;
        }
        if ("2".equals(KdsServiceManager.getConfigService().getVoiceTipContent())) {
            // An order-level start announces only the first row's code, so the list needs at least
            // one element here; an instance-level start announces every row.
            if (isOrder) {
                if (KdsServiceManager.getConfigService().isStartOrderVoiceChecked()) {
                    playMessage(String.format("%s%s", OrderUtils.getCode(instanceSplitUserTables.get(0)), Utils.getContext().getString(R.string.message_inst_wait)), 1);
                }
            } else {
                if (KdsServiceManager.getConfigService().isStartInstanceChecked()) {
                    for (InstanceSplitUserTable instanceSplitUserTable : instanceSplitUserTables) {
                        playMessage(String.format("%s%s%s", OrderUtils.getCode(instanceSplitUserTable), instanceSplitUserTable.instanceName, Utils.getContext().getString(R.string.message_inst_wait)), 1);
                    }
                }
            }
        }
    }

    @Override
    public void playStopStartInstanceMessage(InstanceSplitUserTable instanceSplitUserTable) {
        if ("2".equals(KdsServiceManager.getConfigService().getVoiceTip())) {
            return;
        }
        if ("2".equals(KdsServiceManager.getConfigService().getVoiceTipContent())) {
            // Either of the two start checkboxes enables the stop prompt.
            if (KdsServiceManager.getConfigService().isStartOrderVoiceChecked() || KdsServiceManager.getConfigService().isStartInstanceChecked()) {
                playMessage(String.format("%s%s", OrderUtils.getCode(instanceSplitUserTable), Utils.getContext().getString(R.string.message_inst_stop_start)), 1);
            }
        }
    }

    private void playByMediaPlayer(String fileName) {
        // One MediaPlayer is created lazily and reused; a request that arrives while it is still
        // playing is dropped, not queued.
        if (mediaPlayer == null) {
            mediaPlayer = new MediaPlayer();
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
        }
        if (mediaPlayer.isPlaying()) {
            return;
        }
        try {
            //从assets文件夹加载
            AssetFileDescriptor afd = Utils.getContext().getAssets().openFd(fileName);
            // reset returns the reused player to its idle state so that setDataSource is accepted
            // again after the previous clip.
            mediaPlayer.reset();
            // 使用MediaPlayer加载指定的声音文件。
            mediaPlayer.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
            // 准备声音
            mediaPlayer.prepare();
            // 播放
            mediaPlayer.start();
        } catch (Exception e) {
            // A missing asset or a player error is only printed, and no sound is played.
            e.printStackTrace();
        }
    }

    @Override
    public void release() {
        // Only the TTS engine is released; the MediaPlayer and the queue thread stay in place.
        if (mTtsUtils != null) {
            mTtsUtils.release();
            mTtsUtils = null;
        }
    }

    private boolean needPlayTimeOutVoice() {
        // True once at least PLAY_TIMEOUT_INTERVAL ms have passed, e.g. a prompt at t=0 allows the
        // next one from t=30000; the initial value of 0 lets the first call through.
        return (System.currentTimeMillis() - mLastPlayTimeoutTime) >= PLAY_TIMEOUT_INTERVAL;
    }

    private void startAudioThread() {
        // Paces queued utterances: after each one it waits for onPlayFinish and then for the
        // TAKE_MEAL_TIME_INTERVAL gap before taking the next entry.
        audioThread = new Thread() {
            @Override
            public void run() {
                boolean needRest;
                while (true) {
                    if (audioQueue == null || mTtsUtils == null) {
                        continue;
                    }
                    // Example: a finish at t=10000 keeps needRest true through t=11500, checked
                    // every 200 ms, so the next entry is taken shortly after t=11500.
                    needRest = isPlaying || System.currentTimeMillis() - lastPlayTime <= TAKE_MEAL_TIME_INTERVAL;
                    if (needRest) {
                        try {
                            Thread.sleep(200);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    } else {
                        try {
                            // take blocks while the queue is empty, so an idle thread waits here.
                            String playText = audioQueue.take();
                            // Local copy, so a release that sets the field to null between the
                            // check and speak is not seen as null here.
                            TtsUtils tts = mTtsUtils;
                            if (tts == null) {
                                continue;
                            }
                            // Set before speak so that the next loop pass rests until the finish
                            // callback arrives.
                            isPlaying = true;
                            tts.speak(playText, 1);
                            LogUtils.INSTANCE.d("tts_service", "speak " + playText);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }

        };
        audioThread.start();
    }

    @Override
    public void onPlayFinish() {
        // Clearing isPlaying and stamping lastPlayTime together release the queue thread once the
        // gap has passed.
        isPlaying = false;
        lastPlayTime = System.currentTimeMillis();
        LogUtils.INSTANCE.d("tts_service", "play finished");
    }

}
