/*
 * Each three-argument sendMessage from MessageListener still reaches the two-argument form, then
 * runs the callback once, error or not.
 */
package com.elnolin.kds.lib.core.tts.listener;

/**
 * Reports each sentence that finished playing (or failed) to a callback.
 */
public class PlayFinishListener extends MessageListener {

    private final Runnable onSentenceEnd;

    public PlayFinishListener(Runnable onSentenceEnd) {
        this.onSentenceEnd = onSentenceEnd;
    }

    @Override
    void sendMessage(String msg, boolean error, int type) {
        sendMessage(msg, error);
        onSentenceEnd.run();
    }
}
