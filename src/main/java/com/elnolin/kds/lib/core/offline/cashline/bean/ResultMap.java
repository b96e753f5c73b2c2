/*
 * Holds one cash register answer for reading only. Nothing here assigns a field, so an instance
 * made with new keeps success false, code 0, and null strings and data.
 */
package com.elnolin.kds.lib.core.offline.cashline.bean;

/**
 * Envelope of the POS cash register's answers: success flag, code, error code, message and data.
 */
public class ResultMap<T> {

    private boolean success;
    private int code;
    private String errorCode;
    private String message;
    private T data;

    public boolean isSuccess() {
        return success;
    }

    public int getCode() {
        return code;
    }

    public String getErrorCode() {
        return errorCode;
    }

    public String getMessage() {
        return message;
    }

    public T getData() {
        return data;
    }
}
