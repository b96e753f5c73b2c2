/*
 * The fields have no setters and are filled by deserialization.
 */
package com.elnolin.kds.library.core.framework.net.api.bean;

/**
 * The server's answer: code 1 is success; data carries the payload under its "data" key.
 */
public class HttpResult<T> {

    private int code;
    private String message;
    private String errorCode;
    private String errorMessage;
    private Data<T> data;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public String getErrorCode() {
        return errorCode;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    /**
     * Unwraps the nested Data object, returning null when the answer has no data.
     */
    public T getData() {
        return data == null ? null : data.getData();
    }
}
