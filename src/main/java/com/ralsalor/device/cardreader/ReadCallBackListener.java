/*
 * Receives each read result: the card text or an error message, plus a success flag.
 */
package com.ralsalor.device.cardreader;

public interface ReadCallBackListener {
    void onReadCard(String msg, boolean isSuccess);
}
