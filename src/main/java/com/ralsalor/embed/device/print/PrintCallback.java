/*
 * Callback base whose single method receives a print's result code and message.
 */
package com.ralsalor.embed.device.print;

/**
 * Result of an asynchronous print: a code of 0 or more is success.
 */
public abstract class PrintCallback {

    public abstract void onResult(int code, String message);
}
