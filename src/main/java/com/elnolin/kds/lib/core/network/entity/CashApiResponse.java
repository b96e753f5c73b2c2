/*
 * Holds a cash-api answer whose payload sits directly under "data", without ApiResponse's extra
 * wrapper; it has getters only.
 */
package com.elnolin.kds.lib.core.network.entity;

/**
 * A cash-api answer: {"code":1,"message":..,"errorCode":..,"data":T}. code 1 is success.
 */
public class CashApiResponse<T> {

    private int code;
    private String message;
    private String errorCode;
    private T data;

    /**
     * Compares to 1 only, so an unset code of 0 counts as failure like any other value.
     */
    public boolean isSucess() {
        return code == 1;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public String getErrorCode() {
        return errorCode;
    }

    public T getData() {
        return data;
    }
}
