/*
 * Counts queued speech to learn when all of it has played: speak adds count to a pending total and
 * queues that many utterances, and each sentence end reported by PlayFinishListener takes one off.
 * initTTs must run before speak, which does nothing while the synthesizer is null; release returns
 * to that state.
 */
package com.elnolin.kds.lib.core.tts;

import com.baidu.tts.client.SpeechSynthesizer;
import com.solvavex.frame.lib.util.Utils;
import com.elnolin.kds.lib.core.tts.listener.PlayFinishListener;

/**
 * Speaks texts through the speech engine and tells when all queued speech has been played.
 */
public class TtsUtils {

    public interface OnPlayFinishListener {
        void onPlayFinish();
    }

    private SpeechSynthesizer mSynthesizer;
    private OnPlayFinishListener mOnPlayFinishListener;
    /**
     * Utterances still expected to end; it changes only under the lock on this object.
     */
    private int mPending;
    private int mUtteranceId;

    public void initTTs() {
        mSynthesizer = SpeechSynthesizer.getInstance();
        mSynthesizer.setContext(Utils.getContext());
        mSynthesizer.setSpeechSynthesizerListener(new PlayFinishListener(new Runnable() {
            @Override
            public void run() {
                onSentenceEnd();
            }
        }));
    }

    public void setOnPlayFinishListener(OnPlayFinishListener listener) {
        mOnPlayFinishListener = listener;
    }

    /**
     * Speaks the text count times.
     */
    public void speak(String text, int count) {
        if (mSynthesizer == null || text == null) {
            return;
        }
        synchronized (this) {
            mPending += count;
        }
        for (int i = 0; i < count; i++) {
            mSynthesizer.speak(text, String.valueOf(mUtteranceId++));
        }
    }

    private void onSentenceEnd() {
        boolean allPlayed;
        synchronized (this) {
            // Kept at zero or above when more ends arrive than were counted. For example,
            // speak("hi", 2) sets it to 2, the two ends bring it to 1 and then 0, and a third end
            // leaves 0 and fires the listener again.
            mPending = Math.max(0, mPending - 1);
            allPlayed = mPending == 0;
        }
        // The listener runs outside the lock, on the thread that reported the end.
        if (allPlayed && mOnPlayFinishListener != null) {
            mOnPlayFinishListener.onPlayFinish();
        }
    }

    public void release() {
        if (mSynthesizer != null) {
            mSynthesizer.stop();
            mSynthesizer.release();
            mSynthesizer = null;
        }
    }
}
