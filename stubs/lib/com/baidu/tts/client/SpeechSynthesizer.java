package com.baidu.tts.client;

import android.content.Context;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Stand-in for the Baidu TTS client: no speech engine. Each text it is asked to say is recorded
 * (see {@link #getSpokenTexts()}) and reported to the listener as synthesized and played at once.
 */
public class SpeechSynthesizer {

    private static final SpeechSynthesizer INSTANCE = new SpeechSynthesizer();

    private final List<String> spokenTexts = Collections.synchronizedList(new ArrayList<String>());
    private SpeechSynthesizerListener listener;

    public static SpeechSynthesizer getInstance() {
        return INSTANCE;
    }

    public void setContext(Context context) {
    }

    public void setSpeechSynthesizerListener(SpeechSynthesizerListener listener) {
        this.listener = listener;
    }

    /**
     * @return 0
     */
    public int speak(String text, String utteranceId) {
        // Unlike the Baidu SDK, which synthesizes and plays in the background, nothing is played;
        // the four callbacks fire at once on the calling thread.
        spokenTexts.add(text);
        SpeechSynthesizerListener l = listener;
        if (l != null) {
            l.onSynthesizeStart(utteranceId);
            l.onSynthesizeFinish(utteranceId);
            l.onSpeechStart(utteranceId);
            l.onSpeechFinish(utteranceId);
        }
        return 0;
    }

    public int stop() {
        return 0;
    }

    public int release() {
        listener = null;
        return 0;
    }

    /**
     * @return the texts asked to be spoken so far, oldest first
     */
    public List<String> getSpokenTexts() {
        synchronized (spokenTexts) {
            return new ArrayList<String>(spokenTexts);
        }
    }
}
