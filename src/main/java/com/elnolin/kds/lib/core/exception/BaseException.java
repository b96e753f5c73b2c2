/*
 * Base for exceptions that carry an error code and a message, plus an optional friendly message
 * that, once set, replaces the message in getFriendlyMsg and getDisplayMessage; subclasses decide
 * what handleException does.
 */
package com.elnolin.kds.lib.core.exception;

import android.text.TextUtils;

public abstract class BaseException extends Exception {

    //错误码处理，去错误表中取错误信息
    private final String errorCode;
    private String friendlyMsg = "";
    private String message = "";

    public BaseException(Throwable throwable, String errorCode, String message) {
        super(throwable);

        this.errorCode = errorCode;
        this.message = message;

    }

    public abstract void handleException(BaseException baseException);

    public String getErrorCode() {
        return errorCode;
    }

    public BaseException setFriendlyMsg(String friendlyMsg) {
        this.friendlyMsg = friendlyMsg;
        return this;
    }

    public String getFriendlyMsg() {
        // An empty or null friendlyMsg falls back to message; with message "timeout" and no code,
        // getDisplayMessage() gives "timeout(errorCode:null)".
        return TextUtils.isEmpty(friendlyMsg) ? message : friendlyMsg;
    }

    public String getDisplayMessage() {
        return getFriendlyMsg() + "(errorCode:" + getErrorCode() + ")";
    }

    @Override
    public String getMessage() {
        return message;
    }
}
