/*
 * Wraps a result from the offline HTTP layer: a status code, an error code and message, a record
 * count and a payload boxed in the inner Data class. The constructor chosen sets the state. The
 * String pair form marks failure with code -1 and stores the error. The payload form marks success
 * with code 1. The no-argument form leaves code at 0, which is neither success nor failure.
 * transToApiResponse copies the code, message, error code and unboxed payload into the network
 * ApiResponse shape.
 */
package com.elnolin.kds.lib.core.offline.base.http.bean;

import com.solvavex.frame.lib.util.EmptyUtils;
import com.elnolin.kds.lib.core.network.entity.ApiResponse;
import com.elnolin.kds.lib.core.network.entity.ResponseData;
import com.elnolin.kds.lib.core.offline.base.http.ResponseCode;

public class HttpResult<T> {
    private static final int SUCCESS = 1;
    private int record;//记录数
    private int code;
    private boolean success;
    private String message;
    private String errorCode;
    private String errorMessage;
    private Data<T> data;

    public HttpResult(String code, String message) {
        setFail();
        this.errorCode = code;
        this.errorMessage = message;
    }

    public HttpResult() {
    }

    public HttpResult(T data1) {
        setData(data1);
        setSucess();
    }

    public int getRecord() {
        return record;
    }

    public void setRecord(int record) {
        this.record = record;
    }

    /**
     * Judged from code alone, so setCode(1) counts as success even when setSucess was never
     * called.
     */
    public boolean isSuccess() {
        return code == SUCCESS;
    }

    public boolean isFail() {
        return code == -1;
    }

    public String getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }

    /**
     * Falls back to message when errorMessage is null or empty, so getMessage returns the error
     * text first whenever one is set.
     */
    public String getErrorMessage() {
        return EmptyUtils.isNotEmpty(errorMessage) ? errorMessage : message;
    }

    public void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMessage() {
        return getErrorMessage();
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public T getData() {
        if (data == null) {
            return null;
        } else {
            return data.getData();
        }
    }

    public void setData(Data data) {
        this.data = data;
    }

    /**
     * Boxes the payload in a new Data; getData unboxes it again and returns null when no Data has
     * been set.
     */
    public void setData(T data2) {
        setData(new Data(data2));
    }

    public Data getData0() {
        return data;
    }

    public void setFail() {
        this.code = -1;
    }

    public void setSucess() {
        this.code = SUCCESS;
        this.success = true;
    }

    public void setFaildcode(ResponseCode.ChefResultCode code) {
        setFail();
        setErrorCode(code.getCode());
        setErrorMessage(code.getMessage());
    }

    /**
     * A non-static inner class, so every Data instance is tied to an enclosing HttpResult.
     */
    public class Data<T> {
        public Data() {
        }

        public Data(T data) {
            this.data = data;
        }

        public T data;

        public T getData() {
            return data;
        }

        public void setData(T data) {
            this.data = data;
        }
    }

    public ApiResponse<T> transToApiResponse() {
        ApiResponse<T> response = new ApiResponse<>();
        ResponseData<T> data = new ResponseData<>();
        data.setData(getData());
        response.setData(data);
        response.setCode(getCode());
        response.setMessage(getMessage());
        response.setErrorCode(getErrorCode());
        return response;
    }
}
