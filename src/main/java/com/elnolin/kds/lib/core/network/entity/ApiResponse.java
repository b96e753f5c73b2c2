/*
 * Holds a gateway answer and unwraps its doubly nested payload. isSuccess compares the code to 1,
 * getData reaches through the ResponseData wrapper, and setFail lets a caller mark an answer as
 * failed after the fact.
 */
package com.elnolin.kds.lib.core.network.entity;

/**
 * A gateway answer: {"code":1,"message":..,"errorCode":..,"data":{"data":T}}. code 1 is success,
 * -1 failure.
 */
public class ApiResponse<T> {

    private static final int SUCCESS = 1;
    private static final int FAIL = -1;

    /**
     * An int that stays 0 when never set, so an answer without a code makes isSuccess false even
     * though it is not the FAIL value either.
     */
    private int code;
    private String message;
    private String errorCode;
    private ResponseData<T> data;

    public boolean isSuccess() {
        return code == SUCCESS;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    /**
     * Only the code is written; message, errorCode and data keep whatever they held.
     */
    public void setFail() {
        this.code = FAIL;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }

    /** The payload, or null when the answer has none. */
    public T getData() {
        return data == null ? null : data.getData();
    }

    public void setData(ResponseData<T> data) {
        this.data = data;
    }
}
