/*
 * Exception type for data validation failures; each constructor only passes its arguments to the
 * matching BizException constructor and adds no state of its own.
 */
package com.jalmero.exception;

/**
 * 数据验证异常
 */
public class BizValidateException extends BizException {
    private static final long serialVersionUID = 1L;


    public BizValidateException() {
        super();
    }

    public BizValidateException(String errorCode, String message, Throwable cause) {
        super(errorCode, message, cause);
    }

    public BizValidateException(String message, Throwable cause) {
        super(message, cause);
    }

    public BizValidateException(String message) {
        super(message);
    }

    public BizValidateException(Throwable cause) {
        super(cause);
    }

}
