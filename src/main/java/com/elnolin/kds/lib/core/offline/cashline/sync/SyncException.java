/*
 * Checked exception, so each caller must catch or declare it; the int code travels beside the
 * message and getCode returns it unchanged.
 */
package com.elnolin.kds.lib.core.offline.cashline.sync;

/**
 * A failed exchange with the cash register's sync service (HTTP status or result code plus its
 * message).
 */
public class SyncException extends Exception {

    private final int code;

    public SyncException(int code, String message) {
        super(message);
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
