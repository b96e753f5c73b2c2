package com.baidu.tts.client;

/**
 * Stand-in for the Baidu TTS client: an error of synthesis or playback.
 */
public class SpeechError {
    public int code;
    public String description;
}
