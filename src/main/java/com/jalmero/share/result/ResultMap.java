/*
 * Builds a flat map response with code, errorCode, message, data and record keys from a payload or
 * explicit error details. The public setters overwrite individual keys later.
 */
package com.jalmero.share.result;

import java.util.HashMap;
import java.util.Map;

/**
 * Raw HashMap, so values of any type can be stored under the fixed key constants.
 */
public class ResultMap<T> extends HashMap {

    public static final String CODE = "code";

    public static final String ERROR_CODE = "errorCode";

    public static final String MESSAGE = "message";

    public static final String DATA = "data";

    public static final String RECORD = "record";

    public static final int SUCCESS = 1;

    public static final int ERROR = 0;

    /**
     * Starts from SUCCESS. A Result is unpacked, another Map is merged as-is, and anything else
     * (null included) goes under DATA.
     */
    public ResultMap(T data) {
        this.put(CODE, SUCCESS);

        if(data instanceof Result) {
            Result result = (Result) data;
            // A failed Result changes code to 0 and copies its resultCode and message. A
            // successful one leaves both keys absent.
            if(!result.isSuccess()) {
                this.put(CODE, ERROR);
                this.put(ERROR_CODE, result.getResultCode());
                this.put(MESSAGE, result.getMessage());
            }
            // Example: model null, models [a, b], totalRecord 2 gives data [a, b] and record 2;
            // with a non-null model, data is the model and record is left unset.
            if(result.getModel() == null && result.getModels() != null && result.getModels().size() > 0) {
            	this.put(DATA, result.getModels());
            	this.put(RECORD, result.getTotalRecord());
            } else {
            	this.put(DATA, result.getModel());
            }
        } else if(data instanceof Map) {
            // Entries of the given map, including any code key, replace the SUCCESS put earlier.
            this.putAll((Map) data);
        } else {
            this.put(DATA, data);
        }
    }

    @Deprecated
    public ResultMap(boolean code, String errorCode, String message) {
        this.put(CODE,code?SUCCESS:ERROR);
        this.put(ERROR_CODE,errorCode);
        this.put(MESSAGE,message);
    }

    @Deprecated
    public ResultMap(boolean code, String errorCode, String message, T data) {
        // The explicit code, errorCode and message are put after this(data), so they overwrite
        // whatever the payload set.
        this(data);
        this.put(CODE,code?SUCCESS:ERROR);
        this.put(ERROR_CODE,errorCode);
        this.put(MESSAGE,message);
    }

    @Deprecated
    public ResultMap(boolean code, String errorCode, String message, int totalRecord, T data) {
        this(code, errorCode, message, data);
        this.put(RECORD, totalRecord);
    }

    /**
     * Always yields code 0 (ERROR), and the DATA key is never set.
     */
    public ResultMap(String errorCode, String message) {
        this.put(CODE, ERROR);
        this.put(ERROR_CODE,errorCode);
        this.put(MESSAGE,message);
    }

    public ResultMap(String errorCode, String message, T data) {
        // this(data) may set code to SUCCESS; the next put forces ERROR regardless of the payload.
        this(data);
        this.put(CODE, ERROR);
        this.put(ERROR_CODE,errorCode);
        this.put(MESSAGE,message);
    }

    public ResultMap(String errorCode, String message, int totalRecord, T data) {
        this(errorCode, message, data);
        this.put(RECORD, totalRecord);
    }

    public ResultMap() {
        this.put(CODE, SUCCESS);
    }

    public ResultMap(boolean code) {
        this.put(CODE, code?SUCCESS:ERROR);
    }

    public void setSuccess(boolean success) {
        this.put(CODE, success?SUCCESS:ERROR);
    }

    public void setErrorCode(String errorCode) {
        this.put(ERROR_CODE, errorCode);
    }

    public void setMessage(String message) {
        this.put(MESSAGE, message);
    }

    public void setData(T data) {
        this.put(DATA, data);
    }
}
